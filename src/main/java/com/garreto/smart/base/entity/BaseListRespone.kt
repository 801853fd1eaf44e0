package com.garreto.smart.base.entity

/**
 * A server answer: retcode 0 is success, data the list it carries.
 */
class BaseListRespone<T> {
    /**
     * Defaults to 0, so an answer whose retcode is never set reads as success.
     */
    var retcode = 0
    var data: MutableList<T>? = null

    override fun toString(): String = "BaseListRespone(retcode=$retcode, data=$data)"
}
