package app.tag.api;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.function.Supplier;

/**
 * Makes the tag API over the app's Retrofit.
 */
public class TagApiServiceFactory implements Supplier<TagApiService> {
    @Override
    public TagApiService get() {
        return RetrofitInitModule.create(TagApiService.class);
    }
}
