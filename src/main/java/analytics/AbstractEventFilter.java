/*
 * Abstract base for event filters that adds nothing to the EventFilter contract.
 */
package analytics;

public abstract class AbstractEventFilter implements EventFilter {
}
