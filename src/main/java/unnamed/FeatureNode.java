/*
 * Holds one description of a settings feature: its identity, the text used for matching, the
 * package and screen location, links to parent and children, the supported actions and a category,
 * with value-based equals, hashCode and toString over all twenty-one fields. Every field is final
 * and set once by the constructor, but the lists and the map are stored as the very objects passed
 * in, so whoever built the node can still change their contents. Five String fields may be null
 * (packageName, screen, parent, navigationPath, automationPlan), and equals, hashCode and toString
 * handle those specially; every other reference field is treated as non-null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class FeatureNode {
    public final String action;
    public final ArrayList aliases;
    public final ArrayList capabilities;
    public final SettingsCategory category;
    public final ArrayList children;
    /**
     * Compared with Double.compare in equals, so two NaN boosts count as equal while 0.0 and -0.0
     * do not, which matches Double.hashCode in hashCode.
     */
    public final double confidenceBoost;
    public final String description;
    public final ArrayList keywords;
    public final ArrayList location;
    public final LinkedHashMap metadata;
    public final String navigationPath;
    public final String packageName;
    public final String parent;
    public final int priority;
    public final ArrayList requirements;
    public final String screen;
    public final ArrayList supportedActions;
    public final ArrayList tags;
    public final String automationPlan;
    public final String id;
    public final String title;

    /**
     * Takes every field in one call and stores each reference directly, with no copying and no
     * check other than the one on category.
     */
    public FeatureNode(String id, String title, ArrayList aliases, ArrayList keywords, String packageName, String screen, String parent, ArrayList children, String navigationPath, ArrayList supportedActions, double confidenceBoost, String description, SettingsCategory category, String action, ArrayList location, ArrayList capabilities, ArrayList requirements, String automationPlan, int priority, ArrayList tags, LinkedHashMap metadata) {
        // Calling getClass on a null category throws NullPointerException, so a node can never be
        // built without a category; no other argument is checked this way, so a null id, title or
        // list only fails later, in equals or hashCode.
        category.getClass();
        this.id = id;
        this.title = title;
        this.aliases = aliases;
        this.keywords = keywords;
        this.packageName = packageName;
        this.screen = screen;
        this.parent = parent;
        this.children = children;
        this.navigationPath = navigationPath;
        this.supportedActions = supportedActions;
        this.confidenceBoost = confidenceBoost;
        this.description = description;
        this.category = category;
        this.action = action;
        this.location = location;
        this.capabilities = capabilities;
        this.requirements = requirements;
        this.automationPlan = automationPlan;
        this.priority = priority;
        this.tags = tags;
        this.metadata = metadata;
    }

    /**
     * Two nodes are equal only when all twenty-one fields match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureNode)) {
            return false;
        }
        FeatureNode featureNode = (FeatureNode) obj;
        // The five nullable Strings go through CollectionUtils.equalsOrBothNull, while id, title,
        // description, action and every collection call equals directly, so a null in any of those
        // on this node throws NullPointerException; category is compared by reference with ==.
        return this.id.equals(featureNode.id) && this.title.equals(featureNode.title) && this.aliases.equals(featureNode.aliases) && this.keywords.equals(featureNode.keywords) && CollectionUtils.equalsOrBothNull(this.packageName, featureNode.packageName) && CollectionUtils.equalsOrBothNull(this.screen, featureNode.screen) && CollectionUtils.equalsOrBothNull(this.parent, featureNode.parent) && this.children.equals(featureNode.children) && CollectionUtils.equalsOrBothNull(this.navigationPath, featureNode.navigationPath) && this.supportedActions.equals(featureNode.supportedActions) && Double.compare(this.confidenceBoost, featureNode.confidenceBoost) == 0 && this.description.equals(featureNode.description) && this.category == featureNode.category && this.action.equals(featureNode.action) && this.location.equals(featureNode.location) && this.capabilities.equals(featureNode.capabilities) && this.requirements.equals(featureNode.requirements) && CollectionUtils.equalsOrBothNull(this.automationPlan, featureNode.automationPlan) && this.priority == featureNode.priority && this.tags.equals(featureNode.tags) && this.metadata.equals(featureNode.metadata);
    }

    public final int hashCode() {
        // Folds the fields in declaration order with the usual multiply-by-31 chain, so nodes that
        // are equal field by field always get the same hash.
        int iCombineHash = FragmentTransactions.combineHash(this.id.hashCode() * 31, 31, this.title);
        int iHashCode = (this.aliases.hashCode() + iCombineHash) * 31;
        int iHashCode2 = (this.keywords.hashCode() + iHashCode) * 31;
        String packageName = this.packageName;
        // A null nullable String adds 0 before the next multiplication by 31, so two nodes that
        // both have, for example, a null packageName still hash alike.
        int iHashCode3 = (iHashCode2 + (packageName == null ? 0 : packageName.hashCode())) * 31;
        String screen = this.screen;
        int iHashCode4 = (iHashCode3 + (screen == null ? 0 : screen.hashCode())) * 31;
        String parent = this.parent;
        int iHashCode5 = (iHashCode4 + (parent == null ? 0 : parent.hashCode())) * 31;
        int iHashCode6 = (this.children.hashCode() + iHashCode5) * 31;
        String navigationPath = this.navigationPath;
        int iHashCode7 = (iHashCode6 + (navigationPath == null ? 0 : navigationPath.hashCode())) * 31;
        int iHashCode8 = (this.supportedActions.hashCode() + iHashCode7) * 31;
        // Double.hashCode works from the bit pattern of the boost, which keeps it consistent with
        // the Double.compare test in equals.
        int iCombineHash2 = FragmentTransactions.combineHash((Double.hashCode(this.confidenceBoost) + iHashCode8) * 31, 31, this.description);
        int iCombineHash3 = FragmentTransactions.combineHash((this.category.hashCode() + iCombineHash2) * 31, 31, this.action);
        int iHashCode9 = (this.location.hashCode() + iCombineHash3) * 31;
        int iHashCode10 = (this.capabilities.hashCode() + iHashCode9) * 31;
        int iHashCode11 = (this.requirements.hashCode() + iHashCode10) * 31;
        String str = this.automationPlan;
        int iHashCode12 = (iHashCode11 + (str == null ? 0 : str.hashCode())) * 31;
        int iHashCombine = CommonUtils.hashCombine(this.priority, iHashCode12, 31);
        int iHashCode13 = (this.tags.hashCode() + iHashCombine) * 31;
        // Int overflow anywhere in the chain simply wraps around; that is harmless for a hash
        // value.
        return this.metadata.hashCode() + iHashCode13;
    }

    public final String toString() {
        // Builds a string that starts with FeatureNode(id= and lists every field in declaration
        // order; the fields appended directly with StringBuilder.append print the text null when
        // they are null.
        StringBuilder strBuildFiveStrings = CommonUtils.buildFiveStrings("FeatureNode(id=", this.id, ", title=", this.title, ", aliases=");
        strBuildFiveStrings.append(this.aliases);
        strBuildFiveStrings.append(", keywords=");
        strBuildFiveStrings.append(this.keywords);
        strBuildFiveStrings.append(", packageName=");
        FragmentTransactions.appendFields(strBuildFiveStrings, this.packageName, ", screen=", this.screen, ", parent=");
        strBuildFiveStrings.append(this.parent);
        strBuildFiveStrings.append(", children=");
        strBuildFiveStrings.append(this.children);
        strBuildFiveStrings.append(", navigationPath=");
        strBuildFiveStrings.append(this.navigationPath);
        strBuildFiveStrings.append(", supportedActions=");
        strBuildFiveStrings.append(this.supportedActions);
        strBuildFiveStrings.append(", confidenceBoost=");
        strBuildFiveStrings.append(this.confidenceBoost);
        strBuildFiveStrings.append(", description=");
        strBuildFiveStrings.append(this.description);
        strBuildFiveStrings.append(", category=");
        strBuildFiveStrings.append(this.category);
        strBuildFiveStrings.append(", action=");
        strBuildFiveStrings.append(this.action);
        strBuildFiveStrings.append(", location=");
        strBuildFiveStrings.append(this.location);
        strBuildFiveStrings.append(", capabilities=");
        strBuildFiveStrings.append(this.capabilities);
        strBuildFiveStrings.append(", requirements=");
        strBuildFiveStrings.append(this.requirements);
        strBuildFiveStrings.append(", automationPlan=");
        strBuildFiveStrings.append(this.automationPlan);
        strBuildFiveStrings.append(", priority=");
        strBuildFiveStrings.append(this.priority);
        strBuildFiveStrings.append(", tags=");
        strBuildFiveStrings.append(this.tags);
        strBuildFiveStrings.append(", metadata=");
        strBuildFiveStrings.append(this.metadata);
        strBuildFiveStrings.append(")");
        return strBuildFiveStrings.toString();
    }
}
