package com.garreto.smart.ui.viewmode

/**
 * The scene time screen's modes: pick a scene's time and return it, or open the time screen.
 */
class SceneTimeViewMode {
    object Mode {
        /**
         * These values travel in the "SceneActivity_mode" extra. SceneTimeFragment tests only for
         * SCENE_TIME_ADD.
         */
        const val SCENE_TIME_ADD = 0
        const val SCENE_TIME_CHANGE = 1
    }
}
