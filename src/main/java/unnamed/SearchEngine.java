/*
 * Picks the best FeatureNode for a free-text query. Several passes add scored candidates to one
 * pool: exact id and alias matches, keyword containment, and fuzzy similarity. Every candidate
 * then gets its learned per-query score from preferences, the feature's confidence boost, and a
 * +0.15 bonus when it relates to the given context parent. The pool is ranked and the first entry
 * wins. A feature can enter the pool several times, and the result is null for a blank query or an
 * empty pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Motor de buscas contextual.
 * Combina exatidão, sinônimos, historicidade e Grafos.
 */
public final class SearchEngine {
    public final FeatureRegistry catalog;
    public final ContentInfoWrapper normalizer;
    public final LauncherPrefs preferences;

    public SearchEngine(FeatureRegistry catalog, ContentInfoWrapper normalizer, LauncherPrefs preferences) {
        this.catalog = catalog;
        this.normalizer = normalizer;
        this.preferences = preferences;
    }

    public FeatureNode search(String query, String contextParentId) {
        LinkedHashMap allFeatures = this.catalog.features;

        if (StringUtils.isBlank(query)) {
            return null;
        }

        // Normalizar aplicando sinônimos
        String expanded = this.normalizer.applySynonyms(query);
        // Two trimmed lowercase forms are compared throughout: the synonym-expanded query and the
        // original query.
        String queryLower = expanded.toLowerCase(Locale.ROOT);
        String queryLowerClean = StringUtils.trim(queryLower).toString();
        String queryOriginalLower = StringUtils.trim(query.toLowerCase(Locale.ROOT)).toString();

        ArrayList<ScoredCandidate> candidates = new ArrayList<>();

        // 1. Exatidão e Aliases
        for (FeatureNode feature : (List<FeatureNode>) CollectionUtilsKt.toList(allFeatures.values())) {
            String idLower = feature.id.toLowerCase(Locale.ROOT);

            // An exact id match scores 1.0. Each matching alias adds its own 0.95 candidate, so
            // one feature can appear more than once.
            if (idLower.equals(queryLowerClean) || feature.id.toLowerCase(Locale.ROOT).equals(queryOriginalLower)) {
                candidates.add(new ScoredCandidate(feature, 1.0D, "EXACT_ID"));
            }

            for (String alias : (ArrayList<String>) feature.aliases) {
                String aliasLower = alias.toLowerCase(Locale.ROOT);
                if (aliasLower.equals(queryOriginalLower) || aliasLower.equals(queryLowerClean)) {
                    candidates.add(new ScoredCandidate(feature, 0.95D, "EXACT_ALIAS"));
                }
            }
        }

        // 2. Keywords
        for (FeatureNode feature : (List<FeatureNode>) CollectionUtilsKt.toList(allFeatures.values())) {
            for (String keyword : (ArrayList<String>) feature.keywords) {
                String keywordLower = keyword.toLowerCase(Locale.ROOT);
                if (StringUtils.contains(queryOriginalLower, keywordLower, false) ||
                        StringUtils.contains(queryLowerClean, keywordLower, false)) {
                    // The score grows with how much of the query the keyword covers, capped at 1
                    // and scaled by 0.7. For example, "wifi" inside "turn on wifi" gives 4/12 ≈
                    // 0.333 and then about 0.233.
                    double scoreBase = Math.min(1.0D, (double) keyword.length() / queryOriginalLower.length());
                    candidates.add(new ScoredCandidate(feature, scoreBase * 0.7D, "KEYWORD"));
                }
            }
        }

        // 3. Fuzzy matches (similaridade)
        ArrayList<AliasEntry> fuzzyMatches = new ArrayList<>();
        for (FeatureNode feature : (Collection<FeatureNode>) allFeatures.values()) {
            // A feature's fuzzy score is its best similarity across aliases, keywords and title.
            // It is kept only at 0.7 or above and then scaled by 0.8, so 0.9 becomes 0.72.
            double bestFeatureScore = 0.0D;

            for (String alias : (ArrayList<String>) feature.aliases) {
                double sim = DynamicAppMatcher.similarity(queryOriginalLower, alias);
                if (sim > bestFeatureScore) {
                    bestFeatureScore = sim;
                }
            }
            for (String keyword : (ArrayList<String>) feature.keywords) {
                double sim = DynamicAppMatcher.similarity(queryOriginalLower, keyword);
                if (sim > bestFeatureScore) {
                    bestFeatureScore = sim;
                }
            }
            double titleSim = DynamicAppMatcher.similarity(queryOriginalLower, feature.title);
            if (titleSim > bestFeatureScore) {
                bestFeatureScore = titleSim;
            }

            if (bestFeatureScore >= 0.7D) {
                fuzzyMatches.add(new AliasEntry(feature, bestFeatureScore));
            }
        }

        for (AliasEntry entry : (List<AliasEntry>) CollectionUtilsKt.sortedWith(fuzzyMatches, new OrderingComparator((byte)15))) {
            FeatureNode feature = (FeatureNode) entry.first;
            double score = ((Number) entry.second).doubleValue();
            candidates.add(new ScoredCandidate(feature, score * 0.8D, "FUZZY"));
        }

        // 4. Aprendizado (Aplica a todos os candidatos da rodada)
        for (ScoredCandidate candidate : candidates) {
            String id = candidate.feature.id;
            // Learned scores are stored per query and feature id, with a default of 0 that adds
            // nothing. A negative stored value lowers the score without the +LEARNING tag.
            String storageKey = "score_" + queryOriginalLower.toLowerCase(Locale.ROOT) + "_" + id;
            double history = this.preferences.prefs.getFloat(storageKey, 0.0f);
            candidate.score += history;
            if (history > 0.0D) {
                candidate.reason += "+LEARNING";
            }
            // 5. Smart confidence boost manual
            if (candidate.feature.confidenceBoost != 0.0D) {
                candidate.score += candidate.feature.confidenceBoost;
                candidate.reason += "+BOOST";
            }
        }

        // 6. Graph Contextual Boost (+0.15)
        if (contextParentId != null) {
            for (ScoredCandidate candidate : candidates) {
                // The bonus applies when the feature's parent contains the context id, or when the
                // feature is the context itself.
                if (CollectionUtils.contains(candidate.feature.parent, contextParentId) ||
                        candidate.feature.id.equals(contextParentId)) {
                    candidate.score += 0.15D;
                    candidate.reason += "+GRAPH_CONTEXT";
                }
            }
        }

        if (candidates.isEmpty()) {
            return null;
        }

        // 7. Ranking
        ChainedComparator chainedComparator = new ChainedComparator(
                new ChainedComparator(new OrderingComparator((byte)14), (byte)3),
                (byte)4
        );
        List sorted = CollectionUtilsKt.sortedWith(candidates, chainedComparator);
        // The winner is simply the first element after sorting with the chained comparator.
        ScoredCandidate winner = (ScoredCandidate) CollectionUtilsKt.first(sorted);

        // 8. Deduplicar Alternativas para Debug
        ArrayList dbgList = new ArrayList();
        // Alternatives leave out every candidate for the winning feature, including its
        // lower-scoring duplicates.
        for (Object o : candidates) {
            if (!((ScoredCandidate) o).feature.id.equals(winner.feature.id)) {
                dbgList.add(o);
            }
        }

        // Deduplication keeps the first candidate per id in pool order, not in ranked order.
        HashSet seenIds = new HashSet();
        ArrayList uniqueAlternatives = new ArrayList();
        for (Object o : dbgList) {
            if (seenIds.add(((ScoredCandidate) o).feature.id)) {
                uniqueAlternatives.add(o);
            }
        }

        CollectionUtilsKt.joinToString(
                CollectionUtilsKt.take(3, uniqueAlternatives),
                null, null, null,
                new CandidateSink((byte)28),
                31
        );

        String.format("%.2f", winner.score);

        return winner.feature;
    }
}
