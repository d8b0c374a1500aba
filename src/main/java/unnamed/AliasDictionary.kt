package unnamed

/** Canonical names and the aliases that stand for each (TaggedHolder.normalizeQuery swaps them). */
class AliasDictionary(val aliases: Map<String, List<String>>)
