/*
 * Resolves the horizontal position and width of one widget during a dependency-driven layout
 * solve. accept first tries to settle the width, either from a dimension ratio against the
 * widget's vertical run or from a percentage of the parent's width. It then places the start and
 * end anchors once both are ready to solve. applyToWidget copies the resolved start into the
 * widget's x. A run whose sizeMode has ordinal 3 is handed to updateCenter instead. clear and
 * reset return the run to an unresolved state.
 */
package unnamed;

import java.util.ArrayList;

public final class HorizontalRun extends DimensionRun {
    /**
     * Two-slot scratch array shared by every instance: applyDimensionRatio writes the width into
     * slot 0 and the height into slot 1. Each caller reads both slots right after the call.
     */
    public static final int[] sizeBuffer = new int[2];

    public HorizontalRun(ConstraintWidget constraintWidget) {
            super(constraintWidget);
        }

    @Override
    public final void accept(Visitable visitable) {
            // Every sizeMode except ordinal 3 goes through the sizing and placement below; ordinal
            // 3 drops to updateCenter at the end.
            if (WindowUtils.ordinalOf(this.sizeMode) != 3) {
                DimensionNode dimension = this.dimension;
                boolean dimensionResolved = dimension.resolved;
                RunAnchor start = this.start;
                RunAnchor end = this.end;
                // The block is labelled so the top/bottom ratio case can break out and still reach
                // anchor placement, rather than returning.
                resolveRatio: {
                    // Ratio and percentage sizing are tried only while the width is unresolved and
                    // orientation is 3.
                    if (!dimensionResolved && this.orientation == 3) {
                        ConstraintWidget widget = this.widget;
                        int widthDefault = widget.matchConstraintDefaultWidth;
                        // A width default of 2 takes the percentage branch in the else below, and
                        // 3 takes the ratio handling. Any other value sizes nothing here.
                        if (widthDefault != 2) {
                            if (widthDefault == 3) {
                                int heightDefault = widget.matchConstraintDefaultHeight;
                                if (heightDefault != 0 && heightDefault != 3) {
                                    // Width follows the already known height through the ratio
                                    int side = widget.dimensionRatioSide;
                                    int size;
                                    // Side -1 or 1 multiplies and side 0 divides. For example, a
                                    // height of 100 with ratio 1.5 gives 150 for side 1, and 67
                                    // for side 0 (66.67 plus 0.5, truncated). Any other side
                                    // resolves the width to 0.
                                    if (side == -1 || side == 1) {
                                        size = (int) (widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
                                    } else if (side == 0) {
                                        size = (int) (widget.verticalRun.dimension.value / widget.dimensionRatio + 0.5F);
                                    } else {
                                        size = 0;
                                    }
                                    dimension.resolve(size);
                                } else {
                                    DimensionRun verticalRun = widget.verticalRun;
                                    RunAnchor verticalStart = verticalRun.start;
                                    RunAnchor verticalEnd = verticalRun.end;
                                    boolean hasLeft = widget.left.target != null;
                                    boolean hasTop = widget.top.target != null;
                                    boolean hasRight = widget.right.target != null;
                                    boolean hasBottom = widget.bottom.target != null;
                                    int ratioSide = widget.dimensionRatioSide;
                                    // With all four sides connected, both runs are sized by
                                    // applyDimensionRatio from the space between anchors. Which
                                    // anchor pairs are read depends on what is already resolved.
                                    if (hasLeft && hasTop && hasRight && hasBottom) {
                                        float ratio = widget.dimensionRatio;
                                        boolean verticalStartResolved = verticalStart.resolved;
                                        ArrayList verticalStartTargets = verticalStart.targets;
                                        int[] buffer = HorizontalRun.sizeBuffer;
                                        // The vertical anchors are already resolved, so their own
                                        // values bound the height, and the first targets of start
                                        // and end bound the width. If those are not ready, the
                                        // method returns without placing anything.
                                        if (verticalStartResolved && verticalEnd.resolved) {
                                            if (start.readyToSolve && end.readyToSolve) {
                                                applyDimensionRatio(buffer, ((RunAnchor) start.targets.get(0)).value + start.margin,
                                                        ((RunAnchor) end.targets.get(0)).value - end.margin,
                                                        verticalStart.value + verticalStart.margin,
                                                        verticalEnd.value - verticalEnd.margin, ratio, ratioSide);
                                                dimension.resolve(buffer[0]);
                                                this.widget.verticalRun.dimension.resolve(buffer[1]);
                                                return;
                                            }
                                            return;
                                        }
                                        // The horizontal anchors are resolved and the vertical
                                        // ones are not, so the pairing is reversed. The method
                                        // returns early unless both vertical anchors are ready.
                                        if (start.resolved && end.resolved) {
                                            if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                                                return;
                                            }
                                            applyDimensionRatio(buffer, start.value + start.margin, end.value - end.margin,
                                                    ((RunAnchor) verticalStartTargets.get(0)).value + verticalStart.margin,
                                                    ((RunAnchor) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio,
                                                    ratioSide);
                                            dimension.resolve(buffer[0]);
                                            this.widget.verticalRun.dimension.resolve(buffer[1]);
                                        }
                                        // All four anchors must be ready here, and the bounds come
                                        // from each anchor's first target. When the previous case
                                        // has just run, its sizes are computed again from target
                                        // positions.
                                        if (!start.readyToSolve || !end.readyToSolve || !verticalStart.readyToSolve
                                                || !verticalEnd.readyToSolve) {
                                            return;
                                        }
                                        applyDimensionRatio(buffer, ((RunAnchor) start.targets.get(0)).value + start.margin,
                                                ((RunAnchor) end.targets.get(0)).value - end.margin,
                                                ((RunAnchor) verticalStartTargets.get(0)).value + verticalStart.margin,
                                                ((RunAnchor) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio,
                                                ratioSide);
                                        dimension.resolve(buffer[0]);
                                        this.widget.verticalRun.dimension.resolve(buffer[1]);
                                    } else if (hasLeft && hasRight) {
                                        if (!start.readyToSolve || !end.readyToSolve) {
                                            return;
                                        }
                                        float ratio = widget.dimensionRatio;
                                        int from = ((RunAnchor) start.targets.get(0)).value + start.margin;
                                        int to = ((RunAnchor) end.targets.get(0)).value - end.margin;
                                        // Side 1 divides the width by the ratio, while side -1 or
                                        // 0 multiplies. Take a span of 200 with ratio 2: side 1
                                        // gives a height of 100, and side 0 gives 400. If the
                                        // height limit cuts 400 to 300, the width becomes 300 / 2
                                        // = 150. Other sides resolve nothing.
                                        if (ratioSide != -1 && ratioSide != 0) {
                                            if (ratioSide == 1) {
                                                int width = limitDimension(to - from, 0);
                                                int height = (int) (width / ratio + 0.5F);
                                                int limitedHeight = limitDimension(height, 1);
                                                dimension.resolve(height != limitedHeight ? (int) (limitedHeight * ratio + 0.5F) : width);
                                                this.widget.verticalRun.dimension.resolve(limitedHeight);
                                            }
                                        } else {
                                            int width = limitDimension(to - from, 0);
                                            int height = (int) (width * ratio + 0.5F);
                                            int limitedHeight = limitDimension(height, 1);
                                            dimension.resolve(height != limitedHeight ? (int) (limitedHeight / ratio + 0.5F) : width);
                                            this.widget.verticalRun.dimension.resolve(limitedHeight);
                                        }
                                    } else if (hasTop && hasBottom) {
                                        if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                                            return;
                                        }
                                        float ratio = widget.dimensionRatio;
                                        int from = ((RunAnchor) verticalStart.targets.get(0)).value + verticalStart.margin;
                                        int to = ((RunAnchor) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                                        if (ratioSide != -1) {
                                            if (ratioSide == 0) {
                                                int height = limitDimension(to - from, 1);
                                                int width = (int) (height * ratio + 0.5F);
                                                int limitedWidth = limitDimension(width, 0);
                                                int resolvedHeight = width != limitedWidth ? (int) (limitedWidth / ratio + 0.5F) : height;
                                                dimension.resolve(limitedWidth);
                                                this.widget.verticalRun.dimension.resolve(resolvedHeight);
                                                break resolveRatio;
                                            }
                                            if (ratioSide != 1) {
                                                break resolveRatio;
                                            }
                                        }
                                        // Division case, used for side -1 or 1. For example, a
                                        // span of 120 with ratio 1.5 gives a width of (int)(80 +
                                        // 0.5) = 80 and a height of 120 if neither limit applies.
                                        int height = limitDimension(to - from, 1);
                                        int width = (int) (height / ratio + 0.5F);
                                        int limitedWidth = limitDimension(width, 0);
                                        int resolvedHeight = width != limitedWidth ? (int) (limitedWidth * ratio + 0.5F) : height;
                                        dimension.resolve(limitedWidth);
                                        this.widget.verticalRun.dimension.resolve(resolvedHeight);
                                    }
                                }
                            }
                        } else {
                            // Width is a percentage of the parent's resolved width
                            ConstraintWidget parent = widget.parent;
                            if (parent != null) {
                                RunAnchor parentDimension = parent.horizontalRun.dimension;
                                // Only a parent whose width is already resolved is used. A parent
                                // width of 300 with percentWidth 0.25 gives 75; with no parent
                                // nothing is set.
                                if (parentDimension.resolved) {
                                    float percent = widget.percentWidth;
                                    dimension.resolve((int) (parentDimension.value * percent + 0.5F));
                                }
                            }
                        }
                    }
                }
                // Placement runs only when both anchors are ready to solve and at least one of
                // start, end or width is still unresolved.
                boolean startReady = start.readyToSolve;
                ArrayList startTargets = start.targets;
                if (startReady) {
                    boolean endReady = end.readyToSolve;
                    ArrayList endTargets = end.targets;
                    if (endReady && (!start.resolved || !end.resolved || !dimension.resolved)) {
                        if (!dimension.resolved && this.orientation == 3) {
                            ConstraintWidget widget = this.widget;
                            // When the width default is 0 and the widget is outside a horizontal
                            // chain, each anchor takes its target position plus its margin, and
                            // the width is the difference. Targets 10 and 110 with margins 5 and
                            // -5 give start 15, end 105 and width 90.
                            if (widget.matchConstraintDefaultWidth == 0 && !widget.isInHorizontalChain()) {
                                RunAnchor startTarget = (RunAnchor) startTargets.get(0);
                                RunAnchor endTarget = (RunAnchor) endTargets.get(0);
                                int startValue = startTarget.value + start.margin;
                                int endValue = endTarget.value + end.margin;
                                start.resolve(startValue);
                                end.resolve(endValue);
                                dimension.resolve(endValue - startValue);
                                return;
                            }
                        }
                        // In mode 1 the width is the available span capped by wrapValue, raised to
                        // minWidth, then cut to maxWidth when maxWidth is positive. For example,
                        // span 200, wrap 150, minWidth 0 and maxWidth 120 give 120.
                        if (!dimension.resolved && this.orientation == 3 && this.mode == 1 && startTargets.size() > 0
                                && endTargets.size() > 0) {
                            RunAnchor startTarget = (RunAnchor) startTargets.get(0);
                            RunAnchor endTarget = (RunAnchor) endTargets.get(0);
                            int startValue = startTarget.value + start.margin;
                            int available = Math.min(endTarget.value + end.margin - startValue, dimension.wrapValue);
                            ConstraintWidget widget = this.widget;
                            int maxWidth = widget.maxWidth;
                            int size = Math.max(widget.minWidth, available);
                            dimension.resolve(maxWidth > 0 ? Math.min(maxWidth, size) : size);
                        }
                        // With the width known, start is placed inside the free space by the
                        // horizontal bias, and end follows at start plus width. For example, start
                        // 0, end 300, width 100 and bias 0.3 give start (int)(200 * 0.3 + 0.5) =
                        // 60 and end 160.
                        if (dimension.resolved) {
                            RunAnchor startTarget = (RunAnchor) startTargets.get(0);
                            RunAnchor endTarget = (RunAnchor) endTargets.get(0);
                            int startPosition = startTarget.value;
                            int startValue = start.margin + startPosition;
                            int endPosition = endTarget.value;
                            int endValue = end.margin + endPosition;
                            float bias = this.widget.horizontalBias;
                            // When both anchors share one target, the bias becomes 0.5 and the raw
                            // target position is used without margins, which centres the widget on
                            // that target. A target at 100 with width 40 gives start 80 and end
                            // 120.
                            if (startTarget == endTarget) {
                                bias = 0.5F;
                            } else {
                                startPosition = startValue;
                                endPosition = endValue;
                            }
                            start.resolve((int) ((endPosition - startPosition - dimension.value) * bias + (startPosition + 0.5F)));
                            end.resolve(start.value + dimension.value);
                        }
                    }
                }
                return;
            }
            // sizeMode ordinal 3: the left and right anchors go to updateCenter, with 0 as the
            // last argument.
            ConstraintWidget widget = this.widget;
            updateCenter(widget.left, widget.right, 0);
        }

    /**
     * Writes into out a width and height that fit the box between left/right and top/bottom at the
     * given ratio. Side -1 tries the full height first and falls back to the full width: a 200x100
     * box with ratio 1.5 gives 150x100, and with ratio 3 gives 200x67. Side 0 keeps the height,
     * and side 1 keeps the width; both multiply by the ratio. If neither fit works, or side is
     * another value, out keeps its earlier contents.
     */
    public static void applyDimensionRatio(int[] out, int left, int right, int top, int bottom, float ratio, int side) {
        int width = right - left;
        int height = bottom - top;
        if (side == -1) {
            int ratioWidth = (int) ((((float) height) * ratio) + 0.5f);
            int ratioHeight = (int) ((((float) width) / ratio) + 0.5f);
            if (ratioWidth <= width) {
                out[0] = ratioWidth;
                out[1] = height;
            } else if (ratioHeight <= height) {
                out[0] = width;
                out[1] = ratioHeight;
            }
        } else if (side == 0) {
            out[0] = (int) ((((float) height) * ratio) + 0.5f);
            out[1] = height;
        } else if (side == 1) {
            out[0] = width;
            out[1] = (int) ((((float) width) * ratio) + 0.5f);
        }
    }

    @Override
    public final void applyToWidget() {
            // Only a resolved start is copied; otherwise x is left as it was.
            if (this.start.resolved) {
                this.widget.x = this.start.value;
            }
        }

    @Override
    public final void clear() {
            // Drops the dependency link and clears all three anchors; reset keeps the dependency.
            this.dependency = null;
            this.start.clear();
            this.end.clear();
            this.dimension.clear();
            this.resolved = false;
        }

    @Override
    public final boolean supportsWrapComputation() {
            // Wrap computation is supported unless orientation is 3 and the width default is
            // non-zero.
            return this.orientation != 3 || this.widget.matchConstraintDefaultWidth == 0;
        }

    /**
     * Unlike clear, this keeps the dependency, sets each anchor's resolved flag false explicitly
     * after clearing it, and only resets the dimension's flag without clearing it.
     */
    public final void reset() {
            this.resolved = false;
            this.start.clear();
            this.start.resolved = false;
            this.end.clear();
            this.end.resolved = false;
            this.dimension.resolved = false;
        }

    @Override
    public final String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("HorizontalRun ");
            stringBuilder.append(this.widget.debugName);
            return stringBuilder.toString();
        }
}
