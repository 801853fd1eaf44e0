package com.garreto.smart.base.entity

/**
 * One row of an ItemDialog: its text and an icon drawable, 0 for none.
 */
class ItemDialogEntity(var name: String, var icon: Int)
