/*
 * Holds a view's constraint state in four attribute groups, plus a map of custom attributes and an
 * int mode. The constructor fills every group with its defaults. applyToLayout copies the layout
 * group onto a LayoutTarget and ends with the target's apply call. clone starts from a new default
 * snapshot and copies fields across. applyToLayout reads only the layout group; it ignores the
 * other three groups, the custom map and mode.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/// Atributos de restricción de una vista; se aplican sobre un [LayoutTarget] y se pueden clonar.
public final class ConstraintSnapshot {
    /**
     * Positioning data: constraint references, margins, biases, chains, guides and size limits.
     * This is the only group applyToLayout reads.
     */
    public final LayoutAttributes layout;
    /**
     * Of this group's fields, clone copies only dimension, gravity, scale and opacity.
     */
    public final TypedAttributes motion;
    public final TransformAttributes transform;
    /**
     * Constraint type, flags, weight and aspect ratio; clone copies all four.
     */
    public final ViewAttributes propertySet;
    /**
     * Not final and starts empty. clone gives the copy its own new empty map rather than these
     * entries.
     */
    public HashMap customAttributes;
    /**
     * Starts at 0 and is copied by clone; nothing else in this class reads it.
     */
    public int mode;

    /**
     * The defaults follow a few patterns. The constraint references from leftToLeft through
     * baselineToBaseline, circleConstraint, guideBegin, guideEnd, guidePercent, barrierDirection
     * and the gone ids start at -1. Plain margins start at 0, both biases at 0.5, and
     * horizontalScaleX and verticalScaleY at 1.0.
     */
    public ConstraintSnapshot() {
        LayoutAttributes p1 = new LayoutAttributes();
        p1.isVisible = false;
        p1.guideBegin = -1;
        p1.guideEnd = -1;
        p1.guidePercent = -1.0f;
        p1.guideEnabled = true;
        p1.leftToLeft = -1;
        p1.leftToRight = -1;
        p1.rightToLeft = -1;
        p1.rightToRight = -1;
        p1.topToTop = -1;
        p1.topToBottom = -1;
        p1.bottomToTop = -1;
        p1.bottomToBottom = -1;
        p1.startToStart = -1;
        p1.startToEnd = -1;
        p1.endToStart = -1;
        p1.endToEnd = -1;
        p1.baselineToBaseline = -1;
        p1.circleConstraint = -1;
        p1.circleRadius = -1;
        p1.horizontalBias = 0.5f;
        p1.verticalBias = 0.5f;
        // dimensionRatio starts null, as does typeName in the motion group. applyToLayout copies
        // dimensionRatio even when it is null, unlike tag.
        p1.dimensionRatio = null;
        p1.horizontalChainStyle = -1;
        p1.verticalChainStyle = 0;
        p1.horizontalChainWeight = 0.0f;
        p1.startGoneId = -1;
        p1.endGoneId = -1;
        p1.barrierDirection = -1;
        p1.leftMargin = 0;
        p1.rightMargin = 0;
        p1.topMargin = 0;
        p1.bottomMargin = 0;
        p1.endMargin = 0;
        p1.startMargin = 0;
        p1.baselineMargin = 0;
        // Gone margins default to Integer.MIN_VALUE rather than 0, so a default can be told apart
        // from an explicitly set zero margin.
        p1.goneLeftMargin = Integer.MIN_VALUE;
        p1.goneRightMargin = Integer.MIN_VALUE;
        p1.goneTopMargin = Integer.MIN_VALUE;
        p1.goneBottomMargin = Integer.MIN_VALUE;
        p1.goneStartMargin = Integer.MIN_VALUE;
        p1.goneEndMargin = Integer.MIN_VALUE;
        p1.goneBaselineMargin = Integer.MIN_VALUE;
        p1.verticalWeight = -1.0f;
        p1.horizontalWeight = -1.0f;
        p1.widthMode = 0;
        p1.heightMode = 0;
        p1.widthMin = 0;
        p1.heightMin = 0;
        p1.widthMax = 0;
        p1.heightMax = 0;
        p1.widthPercent = 0;
        p1.heightPercent = 0;
        p1.horizontalScaleX = 1.0f;
        p1.verticalScaleY = 1.0f;
        p1.dimensionRatioSide = -1;
        p1.orientation = 0;
        p1.circleTarget = -1;
        p1.isHorizontalRtl = false;
        p1.isVerticalRtl = false;
        p1.applyLayout = true;
        p1.zIndex = 0;
        this.layout = p1;

        TypedAttributes p2 = new TypedAttributes();
        p2.dimension = -1;
        p2.padding = 0;
        p2.gravity = -1;
        // Unset floats hold NaN, and NaN compares unequal even to itself, so a check for these
        // defaults must use Float.isNaN rather than ==.
        p2.opacity = Float.NaN;
        p2.scale = Float.NaN;
        p2.elevation = Float.NaN;
        p2.minWidth = -1;
        p2.typeName = null;
        p2.resourceId = -1;
        this.motion = p2;

        TransformAttributes p4 = new TransformAttributes();
        p4.rotation = 0.0f;
        p4.rotationX = 0.0f;
        p4.rotationY = 0.0f;
        p4.scaleX = 1.0f;
        p4.scaleY = 1.0f;
        // Pivot coordinates start as NaN, while rotations and translations start at 0 and scales
        // at 1.
        p4.pivotX = Float.NaN;
        p4.pivotY = Float.NaN;
        p4.transformPivotTarget = -1;
        p4.translationX = 0.0f;
        p4.translationY = 0.0f;
        p4.translationZ = 0.0f;
        p4.applyElevation = false;
        p4.elevation = 0.0f;
        this.transform = p4;

        ViewAttributes p5 = new ViewAttributes();
        p5.constraintType = 0;
        p5.flags = 0;
        p5.weight = 1.0f;
        p5.aspectRatio = Float.NaN;
        this.propertySet = p5;

        this.customAttributes = new HashMap();
    }

    /**
     * Copies layout fields onto params one by one, then sets the start and end margins through the
     * target's setters. isVisible, guideEnabled, baselineMargin, goneBaselineMargin,
     * dimensionRatioSide, orientation, circleTarget, referenceIds and applyLayout are not passed
     * to the target.
     */
    public final void applyToLayout(LayoutTarget params) {
        LayoutAttributes source = this.layout;
        params.leftToLeft = source.leftToLeft;
        params.leftToRight = source.leftToRight;
        params.rightToLeft = source.rightToLeft;
        params.rightToRight = source.rightToRight;
        params.topToTop = source.topToTop;
        params.topToBottom = source.topToBottom;
        params.bottomToTop = source.bottomToTop;
        params.bottomToBottom = source.bottomToBottom;
        params.startToStart = source.startToStart;
        params.startToEnd = source.startToEnd;
        params.endToStart = source.endToStart;
        params.endToEnd = source.endToEnd;
        params.baselineToBaseline = source.baselineToBaseline;
        params.circleConstraint = source.circleConstraint;
        params.circleRadius = source.circleRadius;
        params.leftMargin = source.leftMargin;
        params.rightMargin = source.rightMargin;
        params.topMargin = source.topMargin;
        params.bottomMargin = source.bottomMargin;
        params.goneEndMargin = source.goneEndMargin;
        params.goneStartMargin = source.goneStartMargin;
        params.goneLeftMargin = source.goneLeftMargin;
        params.goneTopMargin = source.goneTopMargin;
        params.goneRightMargin = source.goneRightMargin;
        params.goneBottomMargin = source.goneBottomMargin;
        params.horizontalBias = source.horizontalBias;
        params.verticalBias = source.verticalBias;
        params.horizontalChainStyle = source.horizontalChainStyle;
        params.verticalChainStyle = source.verticalChainStyle;
        params.horizontalChainWeight = source.horizontalChainWeight;
        params.dimensionRatio = source.dimensionRatio;
        params.startGoneId = source.startGoneId;
        params.endGoneId = source.endGoneId;
        params.verticalWeight = source.verticalWeight;
        params.horizontalWeight = source.horizontalWeight;
        params.heightMode = source.heightMode;
        params.widthMode = source.widthMode;
        params.isHorizontalRtl = source.isHorizontalRtl;
        params.isVerticalRtl = source.isVerticalRtl;
        params.widthMin = source.widthMin;
        params.heightMin = source.heightMin;
        params.widthMax = source.widthMax;
        params.heightMax = source.heightMax;
        params.widthPercent = source.widthPercent;
        params.heightPercent = source.heightPercent;
        params.horizontalScaleX = source.horizontalScaleX;
        params.verticalScaleY = source.verticalScaleY;
        params.barrierDirection = source.barrierDirection;
        params.guidePercent = source.guidePercent;
        params.guideBegin = source.guideBegin;
        params.guideEnd = source.guideEnd;
        params.width = source.width;
        params.height = source.height;
        String tag = source.tag;
        // A null tag leaves the target's existing tag in place instead of clearing it. For
        // example, a target tagged earlier keeps that tag when the source tag is null.
        if (tag != null) params.tag = tag;
        params.zIndex = source.zIndex;
        // Start and end margins go through setters rather than direct fields, and only after the
        // left, right, top and bottom margins above.
        params.setMarginStart(source.startMargin);
        params.setMarginEnd(source.endMargin);
        // apply runs only after every field and both margin setters above have been set.
        params.apply();
    }

    @Override
    public final Object clone() {
        ConstraintSnapshot copy = new ConstraintSnapshot();
        LayoutAttributes from = layout;
        LayoutAttributes to = copy.layout;
        to.isVisible = from.isVisible;
        to.width = from.width;
        to.height = from.height;
        to.guideBegin = from.guideBegin;
        to.guideEnd = from.guideEnd;
        to.guidePercent = from.guidePercent;
        to.guideEnabled = from.guideEnabled;
        to.leftToLeft = from.leftToLeft;
        to.leftToRight = from.leftToRight;
        to.rightToLeft = from.rightToLeft;
        to.rightToRight = from.rightToRight;
        to.topToTop = from.topToTop;
        to.topToBottom = from.topToBottom;
        to.bottomToTop = from.bottomToTop;
        to.bottomToBottom = from.bottomToBottom;
        to.startToStart = from.startToStart;
        to.startToEnd = from.startToEnd;
        to.endToStart = from.endToStart;
        to.endToEnd = from.endToEnd;
        to.baselineToBaseline = from.baselineToBaseline;
        to.circleConstraint = from.circleConstraint;
        to.circleRadius = from.circleRadius;
        to.horizontalBias = from.horizontalBias;
        to.verticalBias = from.verticalBias;
        // Reference-typed fields such as dimensionRatio and tag are assigned directly, so the
        // source and the copy point at the same objects.
        to.dimensionRatio = from.dimensionRatio;
        to.horizontalChainStyle = from.horizontalChainStyle;
        to.verticalChainStyle = from.verticalChainStyle;
        to.horizontalChainWeight = from.horizontalChainWeight;
        to.startGoneId = from.startGoneId;
        to.endGoneId = from.endGoneId;
        to.barrierDirection = from.barrierDirection;
        to.leftMargin = from.leftMargin;
        to.rightMargin = from.rightMargin;
        to.topMargin = from.topMargin;
        to.bottomMargin = from.bottomMargin;
        to.endMargin = from.endMargin;
        to.startMargin = from.startMargin;
        to.baselineMargin = from.baselineMargin;
        to.goneLeftMargin = from.goneLeftMargin;
        to.goneRightMargin = from.goneRightMargin;
        to.goneTopMargin = from.goneTopMargin;
        to.goneBottomMargin = from.goneBottomMargin;
        to.goneStartMargin = from.goneStartMargin;
        to.goneEndMargin = from.goneEndMargin;
        to.goneBaselineMargin = from.goneBaselineMargin;
        to.verticalWeight = from.verticalWeight;
        to.horizontalWeight = from.horizontalWeight;
        to.widthMode = from.widthMode;
        to.heightMode = from.heightMode;
        to.widthMin = from.widthMin;
        to.heightMin = from.heightMin;
        to.widthMax = from.widthMax;
        to.heightMax = from.heightMax;
        to.widthPercent = from.widthPercent;
        to.heightPercent = from.heightPercent;
        to.horizontalScaleX = from.horizontalScaleX;
        to.verticalScaleY = from.verticalScaleY;
        to.dimensionRatioSide = from.dimensionRatioSide;
        to.orientation = from.orientation;
        to.circleTarget = from.circleTarget;
        to.tag = from.tag;
        // referenceIds is copied into a new array only when referenceIdNames is null. For example,
        // ids {3, 7} with no names give the copy its own {3, 7}, and later writes to either array
        // leave the other unchanged. If the names are not null, the copy gets null ids.
        int[] ids = from.referenceIds;
        if (ids != null && from.referenceIdNames == null)
            to.referenceIds = Arrays.copyOf(ids, ids.length);
        else
            to.referenceIds = null;

        // The names reference is assigned as is, so both snapshots share it.
        to.referenceIdNames = from.referenceIdNames;
        to.isHorizontalRtl = from.isHorizontalRtl;
        to.isVerticalRtl = from.isVerticalRtl;
        to.applyLayout = from.applyLayout;
        to.zIndex = from.zIndex;
        TypedAttributes from1 = motion;
        TypedAttributes to1 = copy.motion;
        to1.dimension = from1.dimension;
        to1.gravity = from1.gravity;
        to1.scale = from1.scale;
        to1.opacity = from1.opacity;
        ViewAttributes from2 = propertySet;
        ViewAttributes to2 = copy.propertySet;
        to2.constraintType = from2.constraintType;
        to2.weight = from2.weight;
        to2.aspectRatio = from2.aspectRatio;
        to2.flags = from2.flags;
        TransformAttributes from3 = transform;
        TransformAttributes to3 = copy.transform;
        to3.rotation = from3.rotation;
        to3.rotationX = from3.rotationX;
        to3.rotationY = from3.rotationY;
        to3.scaleX = from3.scaleX;
        to3.scaleY = from3.scaleY;
        to3.pivotX = from3.pivotX;
        to3.pivotY = from3.pivotY;
        to3.transformPivotTarget = from3.transformPivotTarget;
        to3.translationX = from3.translationX;
        to3.translationY = from3.translationY;
        to3.translationZ = from3.translationZ;
        to3.applyElevation = from3.applyElevation;
        to3.elevation = from3.elevation;
        // mode is the last field copied; customAttributes is not copied at all.
        copy.mode = mode;
        return copy;
    }
}
