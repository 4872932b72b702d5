/*
 * Base for requests whose body is parsed into the callback's declared type argument through an
 * injected IGenericsSerializator. When a request fails, the exception is wrapped in ErrorInfo and
 * passed to the overridable onFail.
 */
package com.braralor.at.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GenericsCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> {

    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator littleSerializator) {
        mGenericsSerializator = littleSerializator;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFail(new ErrorInfo(e));
    }

    public void onFail(ErrorInfo info) {
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so it is read into a string before choosing how to parse
        // it.
        String string = response.body().string();
        // 取子类声明的泛型实参作为解析目标类型
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // A String target skips the serializator and returns the raw body.
        if (entityClass == String.class) {
            return (T) string;
        } else {
            return mGenericsSerializator.transform(string, entityClass);
        }
    }
}
