package app.post;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.function.Supplier;

/**
 * Makes the relation report service over the app's Retrofit.
 */
public class RelationReportServiceFactory implements Supplier<RelationReportService> {
    @Override
    public RelationReportService get() {
        return RetrofitInitModule.create(RelationReportService.class);
    }
}
