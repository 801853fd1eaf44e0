/*
 * Plain mutable account fields, each null until something fills it.
 */
package com.garreto.smart.base.entity

/**
 * The signed-in account.
 */
class User {
    var userid: String? = null
    var user_name: String? = null
    var user_icon: String? = null
    var user_type: String? = null
}
