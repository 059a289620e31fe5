/*
 * Shows the business live courses as a paged recycler list. onCreatePageList builds a loader that
 * asks the course API for one page per request, passing a cursor to get the next page.
 * onCreateAdapter gives each row a CoursePresenter with a LiveCourseFollowPresenter beneath it,
 * and passes the row's position to the presenters as a tagged extra. CoursePresenter then fills
 * the row's title and teacher name from its injected course.
 */
package app.ad.course.live.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.ad.course.model.BusinessCourseLiveModel;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ad.course.live.follow.LiveCourseFollowPresenter;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.inject.TaggedObject;
import app.network.ResponseMapper;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import io.reactivex.Observable;
import j.a.a.paging.PagedList;
import j.a.a.paging.PagedListLoader;
import mvps.presenter.PresenterManager;

/**
 * The business live courses (the app's link kwai://business/course): each row its course and
 * teacher, with the button to follow the teacher or, while the course is on air, to watch it.
 */
public class BusinessCourseListFragment extends RecyclerFragment<BusinessCourseLiveModel> {
    @Override
    public PagedList<?, BusinessCourseLiveModel> onCreatePageList() {
        return new PagedListLoader<BusinessCourseResponse, BusinessCourseLiveModel>() {
            @Override
            public Observable<BusinessCourseResponse> createRequest() {
                // A refresh, or a first load with no page yet, sends a null cursor so the list
                // starts over; any other load sends the cursor currentPage holds, which asks for
                // the page after it.
                String cursor = isRefreshing() || currentPage == null ? null : currentPage.mCursor;
                // liveCourses yields an ApiResult wrapper, and unwrap turns it into the bare
                // BusinessCourseResponse stream the loader expects.
                return ResponseMapper.unwrap(RetrofitInitModule.create(BusinessCourseApi.class).liveCourses(cursor));
            }
        };
    }

    @Override
    public RecyclerPageAdapter<BusinessCourseLiveModel> onCreateAdapter() {
        return new RecyclerPageAdapter<BusinessCourseLiveModel>() {
            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself; the
                // parent only supplies layout params.
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.business_course_item, parent, false);
                PresenterManager presenter = new CoursePresenter();
                // The follow presenter goes beneath the course presenter, so one holder carries
                // both for the row.
                presenter.add(new LiveCourseFollowPresenter());
                return new PresenterViewHolder(row, presenter);
            }

            @Override
            public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
                ArrayList<Object> extras = new ArrayList<>();
                // A new list is built on each call, carrying this row's position under the
                // ADAPTER_POSITION tag.
                extras.add(new TaggedObject("ADAPTER_POSITION", position));
                return extras;
            }
        };
    }

    /** A row's course title and teacher. */
    public static class CoursePresenter extends PresenterManager implements InjectorProvider {
        /**
         * Injected before onBind, which reads mTitle and mUser.mName without null checks, so every
         * course needs a user.
         */
        @Inject
        public BusinessCourseLiveModel course;

        @Override
        public void onBind() {
            ((TextView) getRootView().findViewById(R.id.business_course_title)).setText(course.mTitle);
            ((TextView) getRootView().findViewById(R.id.business_course_teacher)).setText(course.mUser.mName);
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Only the "injector" tag yields an object, a new FieldInjector on each call; every
            // other tag gives null.
            return tag.equals("injector") ? new FieldInjector() : null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map<Class, Object> map = new HashMap<>();
            // The map always holds exactly one entry, keyed by CoursePresenter.class, whose value
            // is null for any tag but "injector".
            map.put(CoursePresenter.class, tag.equals("injector") ? new FieldInjector() : null);
            return map;
        }
    }
}
