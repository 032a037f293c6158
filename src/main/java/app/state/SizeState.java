/*
 * Size view states from small to huge: four field-free subclasses, each exposing a shared INSTANCE
 * for identity comparison.
 */
package app.state;

public abstract class SizeState extends ViewState {

    public static final class SmallState extends SizeState {
        public static final SmallState INSTANCE = new SmallState();

        public SmallState() {
            super(0);
        }
    }

    public static final class MediumState extends SizeState {
        public static final MediumState INSTANCE = new MediumState();

        public MediumState() {
            super(0);
        }
    }

    public static final class LargeState extends SizeState {
        public static final LargeState INSTANCE = new LargeState();

        public LargeState() {
            super(0);
        }
    }

    public static final class HugeState extends SizeState {
        public static final HugeState INSTANCE = new HugeState();

        public HugeState() {
            super(0);
        }
    }

    /**
     * The int parameter is discarded; every subclass passes 0, so the subclasses differ only by
     * type.
     */
    public SizeState(int i) {}

}
