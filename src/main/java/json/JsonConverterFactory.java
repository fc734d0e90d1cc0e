/*
 * Builds request and response body converters from a JSON adapter source, choosing the adapter by
 * target type plus any qualifier annotations. Both factory methods follow the same steps: collect
 * the qualifiers, fetch an adapter, optionally wrap it in up to three decorators picked by the
 * flags, then hand it to a body converter. The constructor sets all three flags to false, so as
 * shown the plain adapter is used.
 */
package json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import jsonlib.ReadSignEvent;
import jsonlib.ToolbarErrorHandlerContinuation;
import jsonlib.ProjectPromptsViewModel;
import jsonlib.ConnectionSelectionCollector;
import jsonlib.MessageScreen;
import jsonlib.PromptDetailViewModel;

import rest.Converter;
import rest.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    public final ReadSignEvent moshi;
    public final boolean lenient;
    public final boolean failOnUnknown;
    public final boolean serializeNulls;

    public JsonConverterFactory(ReadSignEvent moshi) {
        this.moshi = moshi;
        this.lenient = false;
        this.failOnUnknown = false;
        this.serializeNulls = false;
    }

    /**
     * Keeps only annotations whose own type carries PromptDetailViewModel, in their original
     * order. The set is created lazily, so the case with no qualifiers returns the shared empty
     * set, and a non-empty result is returned as an unmodifiable set.
     */
    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;

        for(Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(PromptDetailViewModel.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }

                result.add(annotation);
            }
        }

        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] methodAnnotations) {
        Set<? extends Annotation> annotations = qualifierAnnotations(methodAnnotations);
        MessageScreen<Object> adapter = this.moshi.adapter(type, annotations, null);
        // The wrapping order is fixed: each later wrapper encloses the earlier one. With all flags
        // on, ToolbarErrorHandlerContinuation would be the outermost and ProjectPromptsViewModel
        // the innermost.
        if (this.lenient) {
            adapter = new ProjectPromptsViewModel(adapter);
        }

        if (this.failOnUnknown) {
            adapter = new ConnectionSelectionCollector(adapter);
        }

        if (this.serializeNulls) {
            adapter = new ToolbarErrorHandlerContinuation(adapter);
        }

        return new RequestBodyConverter<>(adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Same steps as requestBodyConverter; the Retrofit argument is not used.
        Set<? extends Annotation> annotations1 = qualifierAnnotations(annotations);
        MessageScreen<Object> adapter = this.moshi.adapter(type, annotations1, null);
        if (this.lenient) {
            adapter = new ProjectPromptsViewModel(adapter);
        }

        if (this.failOnUnknown) {
            adapter = new ConnectionSelectionCollector(adapter);
        }

        if (this.serializeNulls) {
            adapter = new ToolbarErrorHandlerContinuation(adapter);
        }

        return new ResponseBodyConverter<>(adapter);
    }
}
