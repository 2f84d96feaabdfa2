/*
 * Mutable holder for a single nullable result string.
 */
package com.esign.esignsdk.data

class AuthEvent {
    var result: String? = null
}
