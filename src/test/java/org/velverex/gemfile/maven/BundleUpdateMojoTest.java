package org.velverex.gemfile.maven;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.maven.model.Build;
import org.apache.maven.model.Model;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.project.MavenProject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BundleUpdateMojoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BundleUpdateMojo mojo;

    @Before
    public void setUp() throws Exception {
        Model model = new Model();
        model.setBuild(new Build());
        model.getBuild().setDirectory(folder.newFolder("target").getPath());
        mojo = new BundleUpdateMojo();
        set("project", new MavenProject(model));
        mojo.gemfile = folder.newFile("Gemfile");
        mojo.gemfileLock = folder.newFile("Gemfile.lock");
    }

    private void set(String field, Object value) throws Exception {
        Field f = BaseMojo.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(mojo, value);
    }

    @Test
    public void refusesOtherRubyVersions() throws Exception {
        set("rubyVersion", "2.0");
        try {
            mojo.execute();
            fail("rubyVersion 2.0 accepted");
        } catch (MojoExecutionException e) {
            assertEquals("Invalid rubyVersion: 2.0", e.getMessage());
        }
    }

    @Test
    public void skipsWhileTimestampIsNewerThanGemfileAndLock() {
        assertFalse(mojo.skipBundle());
        long past = System.currentTimeMillis() - 60000;
        mojo.gemfile.setLastModified(past);
        mojo.gemfileLock.setLastModified(past);
        mojo.touchTimestamp();
        assertTrue(mojo.skipBundle());
        mojo.gemfile.setLastModified(System.currentTimeMillis() + 60000);
        assertFalse(mojo.skipBundle());
    }

    @Test
    public void doesNotSkipAfterAnEditInsideTheGemfileDirectory() throws Exception {
        long past = System.currentTimeMillis() - 60000;
        mojo.gemfile = folder.newFolder("gems");
        File template = new File(mojo.gemfile, "Gemfile");
        template.createNewFile();
        template.setLastModified(past);
        mojo.gemfile.setLastModified(past);
        mojo.gemfileLock.setLastModified(past);
        mojo.touchTimestamp();
        assertTrue(mojo.skipBundle());
        template.setLastModified(System.currentTimeMillis() + 60000);
        assertFalse(mojo.skipBundle());
    }
}
