// Stand-in for the fastjson Retrofit converter package retrofit2.covert.fastjson (not served):
// hands on to fastjson's own converter (com.alibaba.fastjson.support.retrofit, served).
package retrofit2.covert.fastjson;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Converter;

public final class FastJsonConverterFactory {

    public static Converter.Factory create() {
        return Retrofit2ConverterFactory.create();
    }
}
