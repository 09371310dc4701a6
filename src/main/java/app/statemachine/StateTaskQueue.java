/*
 * Extends TaskQueue with a current and a pending pipeline stage. transitionTo sets the pending
 * stage at once and schedules a job named "FROM >> TO", or "FROM << TO" for backward moves. When
 * the job runs, it cancels itself if the current stage no longer equals from. Otherwise it runs
 * the caller's callable and, on a worker's executor, adopts the target stage if the task succeeded
 * or the move was backward. A sequence counter lets only the newest transition copy currentStage
 * back into pendingStage. runWhenAtLeast and postWhenAtLeast run actions only if the stage at run
 * time is high enough.
 */
package app.statemachine;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class StateTaskQueue extends TaskQueue {
    /**
     * Within this class it is assigned only by TransitionContinuation, after a transition's task
     * has finished.
     */
    public PipelineStage currentStage = PipelineStage.OFF;
    /**
     * Target of the newest transitionTo, set before its job is scheduled. It is reset to
     * currentStage when that newest transition completes.
     */
    public PipelineStage pendingStage = PipelineStage.OFF;
    /**
     * Bumped by each transitionTo. Completion listeners compare their captured copy with it to
     * tell whether a newer transition has started since.
     */
    public int sequence = 0;

    public StateTaskQueue(Callback config) {
        super(config);
    }

    // Transition jobs are named "FROM >> TO" or "FROM << TO".
    public boolean isTransitioning() {
        // Holding lock for the whole scan keeps the iteration consistent with any code that
        // changes jobs under the same lock.
        synchronized (this.lock) {
            Iterator<Job> it = this.jobs.iterator();
            while (it.hasNext()) {
                Job entry = it.next();
                // A job counts only if its name carries a transition arrow and its task is
                // unfinished. A pending "ENGINE >> BIND" returns true, while a runWhenAtLeast job
                // is ignored unless its label itself contains an arrow.
                if ((entry.name.contains(" >> ") || entry.name.contains(" << ")) && !entry.source.getTask().isComplete()) {
                    return true;
                }
            }
            return false;
        }
    }

    public <T> Task<T> transitionTo(final PipelineStage from, final PipelineStage to, boolean mayInterruptIfRunning, Callable<Task<T>> callable) {
        String transitionTag;
        // Pre-increment, so the first transition gets 1. The listener below captures this value.
        final int nextSequence = ++this.sequence;
        this.pendingStage = to;
        // Equal stages count as forward, so OFF to OFF is tagged "OFF >> OFF". From BIND to
        // ENGINE, ENGINE.isAtLeast(BIND) is false, so reversed is true and the tag is "BIND <<
        // ENGINE".
        boolean reversed = !to.isAtLeast(from);
        if (reversed) {
            StringBuilder sb = new StringBuilder();
            sb.append(from.name());
            sb.append(" << ");
            sb.append(to.name());
            transitionTag = sb.toString();
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(from.name());
            sb2.append(" >> ");
            sb2.append(to.name());
            transitionTag = sb2.toString();
        }
        // The tag becomes the job name that isTransitioning matches. The caller's callable is
        // wrapped so it only runs after TransitionCallable's stage check.
        Task<T> transitionTask = scheduleTask(transitionTag, mayInterruptIfRunning, new TransitionCallable(from, transitionTag, to, callable, reversed));
        transitionTask.addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(Task<T> ignoredTask) {
                // Only the latest transition resets the pending stage.
                if (nextSequence == StateTaskQueue.this.sequence) {
                    // Example: transitions 1 and 2 are queued. When 1 completes, sequence is 2, so
                    // pendingStage keeps 2's target until 2 completes. The listener fires on
                    // success, failure and cancellation alike.
                    StateTaskQueue.this.pendingStage = StateTaskQueue.this.currentStage;
                }
            }
        });
        return transitionTask;
    }

    /**
     * The job body that transitionTo schedules. It holds the expected starting stage, the target,
     * the label, the caller's callable and the direction.
     */
    private class TransitionCallable implements Callable {
        final StateTaskQueue outer = StateTaskQueue.this;
        final PipelineStage from;
        final String label;
        final PipelineStage to;
        final Callable callable;
        final boolean reversed;

        TransitionCallable(PipelineStage from, String label, PipelineStage to, Callable callable, boolean reversed) {
            this.from = from;
            this.label = label;
            this.to = to;
            this.callable = callable;
            this.reversed = reversed;
        }

        @Override
        public Task call() throws Exception {
            // The stage is checked when the job runs, not when it was queued. If "OFF >> ENGINE"
            // and then "OFF >> BIND" are queued and the first succeeds, the second finds ENGINE
            // and returns a canceled task without running its callable.
            if (StateTaskQueue.this.getCurrentStage() != this.from) {
                LOG.warn(this.label.toUpperCase(), "- State mismatch, aborting. current:", StateTaskQueue.this.getCurrentStage(), "from:", this.from, "to:", this.to);
                return Tasks.forCanceled();
            }
            // The continuation below runs on the executor of the worker the callback returns for
            // this transition's label.
            Executor executor = StateTaskQueue.this.callback.getWorker(this.label).getExecutor();
            // If the callable throws, the exception leaves call before any continuation is
            // attached, so currentStage is not changed.
            Task task = (Task) this.callable.call();
            TransitionCallable transition = this;
            // Returning the continued task means the job's task finishes only after the stage
            // update has been applied.
            return task.continueWithTask(executor, new TransitionContinuation(transition));
        }

        private class TransitionContinuation implements Continuation {
            final TransitionCallable transition;

            TransitionContinuation(TransitionCallable transition) {
                this.transition = transition;
            }

            // Backward transitions always take effect, even when they fail.
            @Override
            public Task then(Task task) {
                // A forward transition whose task failed or was canceled leaves currentStage at
                // from. "ENGINE >> BIND" failing stays at ENGINE, while "BIND << ENGINE" failing
                // still moves to ENGINE.
                if (task.isSuccessful() || this.transition.reversed) {
                    this.transition.outer.currentStage = this.transition.to;
                }
                // The same task is returned, so its result, failure or cancellation reaches
                // whoever awaits transitionTo.
                return task;
            }
        }
    }

    /**
     * The stage is checked when the job runs. If the stage is lower then, the action is skipped
     * rather than deferred until the stage is reached.
     */
    public Task<Void> runWhenAtLeast(String label, final PipelineStage stage, final Runnable action) {
        return schedule(label, true, new Runnable() {
            @Override
            public void run() {
                if (StateTaskQueue.this.getCurrentStage().isAtLeast(stage)) {
                    action.run();
                }
            }
        });
    }

    /**
     * Like runWhenAtLeast, but the stage check happens only after the delay has passed and the job
     * runs.
     */
    public void postWhenAtLeast(String label, final PipelineStage stage, long delayMillis, final Runnable action) {
        scheduleDelayed(label, true, delayMillis, new Runnable() {
            @Override
            public void run() {
                if (StateTaskQueue.this.getCurrentStage().isAtLeast(stage)) {
                    action.run();
                }
            }
        });
    }

    public PipelineStage getCurrentStage() {
        return this.currentStage;
    }

    /**
     * Both stages start at OFF. Once the newest transition completes, this equals currentStage;
     * while it is outstanding, this is its target.
     */
    public PipelineStage getPendingStage() {
        return this.pendingStage;
    }
}
