/*
 * Stand-in, for PingAlert's build and tests: the stand-in hosts' clock, in ticks on the server and seconds on the
 * proxy. It moves only when the console says so, with no real waiting, so a run gives the same result each time.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

public class Clock {

	private static class Task {
		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	/** Runs the task delay units from now (at once for 0), then every period units when period is over 0. */
	public void schedule(Runnable run, long delay, long period) {
		tasks.add(new Task(run, now + delay, period));
		if (delay == 0) runDue();
	}

	public void advance(long units) {
		for (long i = 0; i < units; i++) {
			now++;
			runDue();
		}
	}

	private void runDue() {
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next > now) continue;
			if (task.period > 0) task.next += task.period;
			else tasks.remove(task);
			task.run.run();
		}
	}
}
