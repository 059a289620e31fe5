/*
 * Checks that a registry stub built with its flag set to true answers an interface-returning
 * @Nonnull method with another stub, whose int method gives zero, and answers the unannotated one
 * with null.
 */
package app.factory;

import java.util.HashMap;

import javax.annotation.Nonnull;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ProviderRegistryTest {

    public interface Counter {
        int count();
    }

    public interface Service {
        @Nonnull
        Counter counter();

        Counter lastCounter();
    }

    @Test
    public void aStubGivesANestedStubForANonNullInterfaceAndNullForTheRest() {
        Service service = new ProviderRegistry<Object>(new HashMap<>(), true).get(Service.class);
        assertEquals(0, service.counter().count());
        assertNull(service.lastCounter());
    }
}
