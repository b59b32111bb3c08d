/*
 * Turns the error body of a failed Retrofit response into an APIError with the converter
 * registered for that class, returning an empty APIError when conversion throws IOException.
 */
package com.vallatro.traveller.utilities.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    public static APIError parseError(Response<?> response) {
        Converter<ResponseBody, APIError> responseAPIErrorConverter = ServiceGenerator.getRetrofit()
                .responseBodyConverter(APIError.class, new Annotation[0]);
        APIError apiError;
        try {
            apiError = responseAPIErrorConverter.convert(response.errorBody());
        } catch (IOException e) {
            return new APIError();
        }
        return apiError;
    }
}
