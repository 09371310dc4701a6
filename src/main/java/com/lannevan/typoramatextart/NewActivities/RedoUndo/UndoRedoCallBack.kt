package com.lannevan.typoramatextart.NewActivities.RedoUndo

/** One registered step: performing it restores the state from before a change. */
fun interface UndoRedoCallBack {
    fun performUndoRedo()
}
