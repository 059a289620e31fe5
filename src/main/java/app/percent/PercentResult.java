/*
 * Pairs an optional result with a completion percent from 0 to 100. The one-argument constructor
 * marks the result complete at 100. Both setters reject out-of-range input by logging and leaving
 * the percent as it was. computeProgress maps the local percent into a parent progress range.
 */
package app.percent;

import androidx.annotation.Nullable;

import app.core.utility.Logger;
import app.helper.CommonHelper;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

/**
 * 表示百分比Result
 *
 */
public class PercentResult<T> {
    public int mPercent;//从0-100
    @Nullable
    public T mResult;

    public PercentResult() {

    }

    public PercentResult(@Nonnull T result) {
        mResult = result;
        mPercent = 100;
    }

    /**
     * 计算进度：当前百分比内进度乘以总进度占比
     *
     * @param parentStart 总进度开始，范围0-100
     * @param parentEnd   总进度结束，范围0-100，大于parentStart
     * @return 总汇整理后的进度
     */
    public final int computeProgress(int parentStart, int parentEnd) {
        // Rejects an empty or reversed range and any bound outside 0 to 100, e.g. start=20 end=20
        // or start=0 end=101 throws.
        if (parentEnd <= parentStart || parentEnd > 100 || parentStart < 0) {
            throw new IllegalArgumentException(("wrong arg start=") +
                parentStart +
                " end=" +
                parentEnd);
        }

        return CommonHelper.computeInt(parentEnd - parentStart, mPercent, 100, parentStart);
    }

    /**
     * 设置百分比进度
     *
     * @param percent 百分比，参数为0-1
     */
    public final void setProgress(double percent) {
        if (percent < 0 || percent > 1) {
            Logger.log("PercentResult", ("setProgress: wrong percent = ") + percent);
            return;
        }
        // The cast truncates, so 0.999 becomes 99; only exactly 1.0 reaches 100 and makes
        // isComplete true.
        setPercent((int) (percent * 100));
    }

    /**
     * 设置百分比进度
     *
     * @param percent 百分比，参数为0-100
     */
    public final void setPercent(int percent) {
        if (percent < 0 || percent > 100) {
            CommonHelper.logStringIntF("setPercent: wrong percent = ", percent, "PercentResult");

            return;
        }
        mPercent = percent;
    }

    /**
     * Completion means exactly 100; for example, a percent of 99 reached by truncation in
     * setProgress does not count.
     */
    public final boolean isComplete() {
        return mPercent == 100;
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder sb = CommonHelper.newBuilderFromString("PercentResult{");
        sb.append("mPercent=").append(mPercent);
        sb.append(", mResult=").append(mResult);
        sb.append('}');
        return sb.toString();
    }
}
