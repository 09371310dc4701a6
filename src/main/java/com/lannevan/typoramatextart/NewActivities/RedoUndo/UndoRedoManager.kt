package com.lannevan.typoramatextart.NewActivities.RedoUndo

import com.lannevan.typoramatextart.NewActivities.Activities.PresetActivity
import java.util.Stack

/**
 * The editor's undo and redo stacks. A step registered while an undo runs goes to the redo stack,
 * one registered while a redo runs to the undo stack; any other step goes to the undo stack and
 * clears the redo stack. After each change the editor's undo and redo buttons show whether they
 * can act.
 */
class UndoRedoManager(private val activity: PresetActivity? = null) {
    val undoStack = Stack<UndoRedoCallBack>()
    val redoStack = Stack<UndoRedoCallBack>()
    var isUndoPerformed = false
        private set
    var isRedoPerformed = false
        private set
    val canUndo get() = undoStack.isNotEmpty()
    val canRedo get() = redoStack.isNotEmpty()

    fun registerEvent(event: UndoRedoCallBack) {
        when {
            isUndoPerformed -> redoStack.push(event)
            isRedoPerformed -> undoStack.push(event)
            else -> {
                undoStack.push(event)
                redoStack.clear()
            }
        }
        activity?.setUndoRedoStates()
    }

    fun undo() {
        if (undoStack.isEmpty()) return
        isUndoPerformed = true
        try {
            undoStack.pop().performUndoRedo()
        } finally {
            isUndoPerformed = false
        }
        activity?.setUndoRedoStates()
    }

    fun redo() {
        if (redoStack.isEmpty()) return
        isRedoPerformed = true
        try {
            redoStack.pop().performUndoRedo()
        } finally {
            isRedoPerformed = false
        }
        activity?.setUndoRedoStates()
    }

    fun resetEvents() {
        undoStack.clear()
        redoStack.clear()
        activity?.setUndoRedoStates()
    }
}
