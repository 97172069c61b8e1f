/*
 * An immutable holder for one score result: the raw value, its formatted text, a tag and a
 * new-best flag. toString hands this object to bh.a and adds the four fields with labels.
 */
package com.google.android.gms.games.b;

import com.google.android.gms.internal.bh;

public final class d {
    public final String formattedScore;
    public final boolean newBest;
    public final long rawScore;
    public final String scoreTag;

    public d(long rawScore, String formattedScore, String scoreTag, boolean newBest) {
        this.rawScore = rawScore;
        this.formattedScore = formattedScore;
        this.scoreTag = scoreTag;
        this.newBest = newBest;
    }

    @Override
    public String toString() {
        // The labelled fields are added in a fixed order: RawScore, FormattedScore, ScoreTag,
        // NewBest.
        return bh.a(this).a("RawScore", this.rawScore).a("FormattedScore", this.formattedScore).a("ScoreTag", this.scoreTag).a("NewBest", this.newBest).toString();
    }
}
