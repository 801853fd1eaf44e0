/*
 * Checks RxManage's keyed event routing. post reaches only handlers registered under exactly that
 * key, and postVague reaches every key that begins with the given one. clear removes one
 * instance's handlers, either for one key or all of them. Posts go through fresh RxManage objects,
 * so delivery is expected to reach handlers registered on other instances.
 */
package com.garreto.smart.base

import com.garreto.smart.base.utils.RxManage
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.functions.Action1

class RxManageTest {

    @Test
    fun postReachesTheExactKeyAndPostVagueEveryKeyStartingWithIt() {
        val received = ArrayList<String>()
        val rxManage = RxManage()
        rxManage.on("action_update:0:Home", Action1 { received.add("home $it") })
        rxManage.on("action_update:0:HomeHeader", Action1 { received.add("header $it") })

        RxManage().post("action_update:0:Home", "exact")
        // Neither registered key equals this one, so nothing receives it.
        RxManage().post("action_update:0", "nobody")
        // Both keys start with the given key, so "HomeHeader" also receives it.
        RxManage().postVague("action_update:0:Home", "vague")

        assertEquals(listOf("home exact", "home vague", "header vague"), received)
        rxManage.clear()
    }

    @Test
    fun clearEndsOnlyThatInstancesSubscriptions() {
        val received = ArrayList<Any>()
        val first = RxManage()
        val second = RxManage()
        first.on("key", Action1 { received.add("first") })
        first.on("other", Action1 { received.add("other") })
        second.on("key", Action1 { received.add("second") })

        // Only first's "key" handler goes; second's handler under the same key stays and receives
        // the later post.
        first.clear("key")
        RxManage().post("key", 1)
        RxManage().post("other", 1)
        // After the argument-free clear, first's "other" handler is gone too, so the post of 2
        // adds nothing.
        first.clear()
        RxManage().post("other", 2)

        assertEquals(listOf<Any>("second", "other"), received)
        second.clear()
    }
}
