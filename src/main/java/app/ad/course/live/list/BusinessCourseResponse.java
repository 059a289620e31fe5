package app.ad.course.live.list;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.ad.course.model.BusinessCourseLiveModel;

import java.util.ArrayList;
import java.util.List;

import app.model.paging.PagedItems;

/** A page of live courses, and the cursor of the next ("no_more" after the last). */
public class BusinessCourseResponse implements PagedItems<BusinessCourseLiveModel> {
    @SerializedName("courses")
    public List<BusinessCourseLiveModel> mCourses = new ArrayList<>();
    @SerializedName("pcursor")
    public String mCursor;

    @Override
    public List<BusinessCourseLiveModel> getItems() {
        return mCourses;
    }

    @Override
    public boolean hasMore() {
        return mCursor != null && !mCursor.isEmpty() && !"no_more".equals(mCursor);
    }
}
