package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a mob's AI tasks by priority (lower number first). Two tasks whose mutex bits overlap never
 * run together: a task starts only when no running task of the same or a higher priority shares a
 * bit with it, and it stops running tasks of a lower priority that share one (when they allow it).
 */
public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void addGoal(int priority, Task task) {
        this.entries.add(new Entry(priority, task));
    }

    public void removeGoal(Task task) {
        for (Iterator<Entry> it = this.entries.iterator(); it.hasNext();) {
            Entry entry = it.next();
            if (entry.task == task) {
                if (entry.running) {
                    entry.task.resetTask();
                }
                it.remove();
            }
        }
    }

    public boolean isRunning(Task task) {
        for (Entry entry : this.entries) {
            if (entry.task == task) {
                return entry.running;
            }
        }
        return false;
    }

    /** One tick: stops tasks that may not go on, starts those that may, then updates the running ones. */
    public void onUpdate() {
        for (Entry entry : this.entries) {
            if (entry.running && (!entry.task.continueExecuting() || !this.canRun(entry))) {
                entry.running = false;
                entry.task.resetTask();
            }
        }
        for (Entry entry : this.entries) {
            if (!entry.running && this.canRun(entry) && entry.task.shouldExecute()) {
                for (Entry other : this.entries) {
                    if (other.running && other.priority > entry.priority && conflict(entry, other)) {
                        other.running = false;
                        other.task.resetTask();
                    }
                }
                entry.running = true;
                entry.task.startExecuting();
            }
        }
        for (Entry entry : this.entries) {
            if (entry.running) {
                entry.task.updateTask();
            }
        }
    }

    private boolean canRun(Entry entry) {
        for (Entry other : this.entries) {
            if (other == entry || !other.running || !conflict(entry, other)) {
                continue;
            }
            if (other.priority <= entry.priority || !other.task.isInterruptible()) {
                return false;
            }
        }
        return true;
    }

    private static boolean conflict(Entry a, Entry b) {
        return (a.task.getMutexBits() & b.task.getMutexBits()) != 0;
    }

    private static final class Entry {
        final int priority;
        final Task task;
        boolean running;

        Entry(int priority, Task task) {
            this.priority = priority;
            this.task = task;
        }
    }
}
