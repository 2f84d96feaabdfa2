/*
 * Plays the videos whose paths arrive as one comma-separated extra, one after another in a single
 * VideoView. prepareData builds the iterator, and initData plays the first item. Each completion
 * calls play again to advance, so play needs both urls and videoView to be set first.
 */
package com.esign.esignsdk.video

import android.widget.VideoView
import app.base.BaseActivity
import com.esign.esignsdk.R

// 依次播放actionList中的视频
class PreviewActivity : BaseActivity() {

    private lateinit var urls: Iterator<String>
    private lateinit var videoView: VideoView

    override fun getLayoutId() = R.layout.activity_preview

    override fun prepareData() {
        // A missing extra gives one empty path, since "".split(",") yields [""].
        urls = intent.getStringExtra("actionList").orEmpty().split(",").iterator()
    }

    override fun initView() {
        videoView = findViewById(R.id.video_view)!!
    }

    override fun initData() = play()

    override fun bindEvents() {
        // 播完一个接着播下一个
        videoView.setOnCompletionListener { play() }
    }

    private fun play() {
        // Once the iterator is used up, completion does nothing more.
        if (urls.hasNext()) {
            videoView.setVideoPath(urls.next())
            videoView.start()
        }
    }
}
