package lambda;

import com.welrorel.protection.functional.BiFunction;
import com.welrorel.protection.functional.Functions;
import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.model.Payload;
import com.welrorel.protection.token.TokenFetcher;

import java.net.URL;

/**
 * Kind 0 builds a request for the bound URL with the factory; kind 1 applies the function through
 * Functions, turning exceptions of the bound type into a failed Result.
 */
public final class ValidationListener implements Mapper {
    public final Object function;
    public final int kind;
    public final Object argument;

    public ValidationListener(Object function, int kind, Object argument) {
        this.function = function;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                return TokenFetcher.invokeRequestFactory((BiFunction) function, (URL) argument, (Payload) value);
            default:
                return Functions.callWith((ThrowingFunction) function, (Class) argument, value);
        }
    }
}
