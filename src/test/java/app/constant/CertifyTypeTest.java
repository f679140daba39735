package app.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CertifyTypeTest {

    /**
     * CertifyActivity and the step handlers branch on the ordinal of the type the server names.
     */
    @Test
    public void fromValueGivesTheStepsInScreenOrder() {
        String[] types = {"identify", "contacts", "selfInfo", "bankCard", "jobInfo", "complete"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(i, CertifyType.fromValue(types[i]).ordinal());
            assertEquals(types[i], CertifyType.values()[i].type);
        }
        assertNull(CertifyType.fromValue("unknown"));
        assertNull(CertifyType.fromValue(null));
    }
}
