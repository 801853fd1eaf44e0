package com.garreto.smart.base

/**
 * Screen logic that belongs to one fragment; baseFragment is null once the screen is released.
 */
open class BaseViewModel<T>(baseFragment: BaseFragment<T>?) {
    /**
     * Nullable: callers must check it, since it is null once the screen is released.
     */
    var baseFragment: BaseFragment<T>? = baseFragment
}
