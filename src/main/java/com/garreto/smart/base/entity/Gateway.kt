package com.garreto.smart.base.entity

/**
 * A gateway (smart controller) of the account; lev is the account's role on it, 0 the owner.
 */
class Gateway {
    var gw_mac: String? = null
    var gw_name: String? = null
    /**
     * Nullable Int, so a lev missing from the answer stays null rather than 0.
     */
    var lev: Int? = null
}
