package org.bralevan.libs.hikari.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import javassist.CannotCompileException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavassistProxyFactoryTest {
    @TempDir
    File directory;

    /** Its hidden method-body template is not Java source at run time, so Javassist stops before a class is written (README). */
    @Test
    void mainStopsAtTheFirstProxyBodyBeforeWritingAClass() {
        assertThrows(CannotCompileException.class, () -> JavassistProxyFactory.main(directory.getPath()));
        // The empty directory shows the failure came before any file was written.
        assertEquals(0, directory.list().length);
    }
}
