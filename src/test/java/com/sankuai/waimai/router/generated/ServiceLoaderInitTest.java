/*
 * Looks up the generated URI annotation tables in Router's service registry, using a class name as
 * the key. The test checks that a known key yields an instance of that class and that a second
 * lookup returns a different instance. It also checks that another generated table is listed among
 * all classes and that an unknown key gives null.
 */
package com.sankuai.waimai.router.generated;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.IUriAnnotationInit;

import org.junit.Test;

public class ServiceLoaderInitTest {

    @Test
    public void serviceInterfaceYieldsTheImplementationsOfTheGeneratedTables() {
        String key = UriAnnotationInit_873c3da5f9731d7e72e7952bff1ebf9.class.getName();
        IUriAnnotationInit table = Router.getService(IUriAnnotationInit.class, key);
        assertTrue(table instanceof UriAnnotationInit_873c3da5f9731d7e72e7952bff1ebf9);
        // registered with singleton=false: each lookup makes its own
        assertNotSame(table, Router.getService(IUriAnnotationInit.class, key));
        assertTrue(Router.getAllServiceClasses(IUriAnnotationInit.class).contains(UriAnnotationInit_2702ea2583405040251ca5a21e3568e1.class));
        assertNull(Router.getService(IUriAnnotationInit.class, "no.such.Table"));
    }
}
