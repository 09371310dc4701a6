/*
 * Four stages ranked 0 to 3 in declaration order. isAtLeast compares ranks, so
 * PREVIEW.isAtLeast(BIND) is true, as is BIND.isAtLeast(BIND).
 */
package app.statemachine;

public enum PipelineStage {
    OFF(0),
    ENGINE(1),
    BIND(2),
    PREVIEW(3);
    
    private int mState;

    private PipelineStage(int state) {
        this.mState = state;
    }

    public boolean isAtLeast(PipelineStage requestedStage) {
        return this.mState >= requestedStage.mState;
    }
}
