/*
 * Checks the undo/redo manager against one int field that changes only through set(), which
 * registers a restoring step before each change. Undoing runs that step, and the step calls set()
 * itself, so it registers the opposite step for redo. The tests walk values back and forth, check
 * the canUndo and canRedo flags, check that a new change after an undo drops the redo history and
 * that empty stacks do nothing, and read the undo/redo flags from inside a running step.
 */
package com.lannevan.typoramatextart.NewActivities.RedoUndo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The editor's undo rules: each step restores the value before a change and registers its inverse. */
public class UndoRedoManagerTest {
    private final UndoRedoManager manager = new UndoRedoManager();
    private int value;

    /** Sets the value the way the editor's handlers do: the old value is registered first. */
    private void set(int newValue) {
        int old = value;
        // The lambda captures old rather than value, so it restores the value from before this
        // change however often value changes later.
        manager.registerEvent(() -> set(old));
        value = newValue;
    }

    @Test
    public void undoAndRedoWalkBackAndForthThroughTheChanges() {
        set(1);
        set(2);
        manager.undo();
        assertEquals(1, value);
        manager.undo();
        assertEquals(0, value);
        assertFalse(manager.getCanUndo());
        manager.redo();
        manager.redo();
        assertEquals(2, value);
        assertTrue(manager.getCanUndo());
        assertFalse(manager.getCanRedo());
        manager.undo();
        assertEquals(1, value);
        assertTrue(manager.getCanRedo());
    }

    @Test
    public void aNewChangeClearsRedoAndEmptyStacksDoNothing() {
        // Both stacks are empty here, so these calls must leave value at 0 and throw nothing.
        manager.undo();
        manager.redo();
        set(1);
        manager.undo();
        set(5);
        // set(5) after the undo registered a fresh step, so the redo of set(1) is gone and the
        // redo below leaves 5.
        assertFalse(manager.getCanRedo());
        manager.redo();
        assertEquals(5, value);
        manager.undo();
        assertEquals(0, value);
    }

    @Test
    public void resetEventsEmptiesBothStacks() {
        set(1);
        set(2);
        manager.undo();
        manager.resetEvents();
        assertFalse(manager.getCanUndo());
        assertFalse(manager.getCanRedo());
    }

    @Test
    public void aStepKnowsWhetherItRunsAsUndoOrRedo() {
        StringBuilder log = new StringBuilder();
        // The one-element array lets the lambda refer to itself, so each run re-registers the same
        // step, as set() does.
        UndoRedoCallBack[] step = new UndoRedoCallBack[1];
        step[0] = () -> {
            log.append(manager.isUndoPerformed() ? 'u' : manager.isRedoPerformed() ? 'r' : '-');
            manager.registerEvent(step[0]);
        };
        manager.registerEvent(step[0]);
        manager.undo();
        manager.redo();
        manager.undo();
        // One letter per run: 'u' while undo runs the step, 'r' while redo runs it; once each call
        // returns, both flags are false again.
        assertEquals("uru", log.toString());
        assertFalse(manager.isUndoPerformed() || manager.isRedoPerformed());
    }
}
