#!/bin/sh
# 解开AAR的类，用aapt生成R和资源APK
set -e
cd target
mkdir -p gen classes/com/android/tools
S= P=
for a in dependency/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d classes
    [ -d $d/res ] && S="$S -S $d/res" && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --auto-add-overlay --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F res.apk
javac -d classes $(find gen -name R.java)
echo android_resource_apk=$PWD/res.apk >classes/com/android/tools/test_config.properties
