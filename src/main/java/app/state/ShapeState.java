/*
 * Shape view states, circle and square, each a field-free subclass reached through its shared
 * INSTANCE.
 */
package app.state;

public abstract class ShapeState extends ViewState {

    public static final class CircleState extends ShapeState {
        public static final CircleState INSTANCE = new CircleState();

        public CircleState() {
            super(0);
        }
    }

    public static final class SquareState extends ShapeState {
        public static final SquareState INSTANCE = new SquareState();

        public SquareState() {
            super(0);
        }
    }

    /**
     * The int argument is ignored; both subclasses pass 0.
     */
    public ShapeState(int i) {}

}
