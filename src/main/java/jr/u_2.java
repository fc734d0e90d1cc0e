package jr;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Kotlin's empty map (its own class is private) under the shortened name the app's Java click
 * dispatchers use: {@code u_2.b} is the instance, the parameters of an analytics event that
 * carries none.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class u_2 extends AbstractMap {
    public static final u_2 b = new u_2();

    private u_2() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
