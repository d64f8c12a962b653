package org.velverex.gemfile.maven;

import static org.twdata.maven.mojoexecutor.MojoExecutor.*;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.maven.plugin.MojoExecutionException;

/**
 * Mojo for bundle install
 *
 * @goal bundle-update
 * @requiresDependencyResolution runtime
 */
public class BundleUpdateMojo extends BaseMojo {

    /**
     * directory with gemfile template
     *
     * @parameter default-value="src/main/gems"
     *
     * @required
     */
    File gemfile;

    /**
     * @parameter default-value="${project.build.directory}/gems/Gemfile.lock"
     * @required
     */
    File gemfileLock;

    /**
     * @return the gemfile
     */
    public File getGemfile() {
        return gemfile;
    }

    File getGemfileLock() {
        return gemfileLock;
    }

    File getLastUpdateFile() {
        return new File(getMavenProject().getBuild().getDirectory(), ".rubinator-timestamp");
    }

    protected void touchTimestamp() {
        try {
            FileUtils.touch(getLastUpdateFile());
        } catch (IOException e) {
            getLog().warn("problem updating timestamp", e);
        }
    }

    private static long lastModified(File file) {
        long last = file.lastModified();
        if (file.isDirectory()) {
            for (File inside : FileUtils.listFiles(file, null, true)) {
                last = Math.max(last, inside.lastModified());
            }
        }
        return last;
    }

    public boolean skipBundle() {
        try {
            if (getLastUpdateFile().exists()
                    && getGemfile().exists()
                    && getGemfileLock().exists()
                    && getLastUpdateFile().lastModified()
                    >= lastModified(getGemfile())
                    && getLastUpdateFile().lastModified()
                    >= getGemfileLock().lastModified()) {
                return true;
            }
        } catch (NullPointerException e) {
            getLog().debug("will not skip bundle install", e);
        }
        return false;
    }

    public void execute() throws MojoExecutionException {
        try {
            if (getRubyVersion() != null && (getRubyVersion().equals("1.9") || getRubyVersion().equals("1.8"))) {
                if (skipBundle()) {
                    getLog().info("Skipping bundle install");
                    return;
                }
                getLog().info("Ensuring bundler is installed...");
                executeMojo(
                        plugin(
                        groupId("org.codehaus.mojo"),
                        artifactId("exec-maven-plugin"),
                        version(execPluginVersion)),
                        goal("exec"),
                        configuration(
                        element(name("executable"), "java"),
                        element("arguments",
                        element(name("argument"), "-classpath"),
                        element(name("classpath")),
                        element(name("argument"), "org.jruby.Main"),
                        element(name("argument"), "--" + getRubyVersion()),
                        element(name("argument"), "-S"),
                        element(name("argument"), "gem"),
                        element(name("argument"), "install"),
                        element(name("argument"), "bundler"),
                        element(name("argument"), "--no-ri"),
                        element(name("argument"), "--no-rdoc"),
                        element(name("argument"), "-i"),
                        element(name("argument"), getGemPath().getCanonicalPath()))),
                        env());

                getLog().info("Running bundle install...");
                String bundlePath = new File(getGemPath(), "bin/bundle").getCanonicalPath();
                executeMojo(
                        plugin(
                        groupId("org.codehaus.mojo"),
                        artifactId("exec-maven-plugin"),
                        version(execPluginVersion)),
                        goal("exec"),
                        configuration(
                        element(name("executable"), "java"),
                        element(name("environmentVariables"),
                        element(name("GEM_PATH"), getGemPath().getAbsolutePath()),
                        element(name("GEM_HOME"), getGemPath().getAbsolutePath()),
                        element(name("BUNDLE_PATH"), getGemPath().getAbsolutePath())),
                        element("arguments",
                        element(name("argument"), "-classpath"),
                        element(name("classpath")),
                        element(name("argument"), "org.jruby.Main"),
                        element(name("argument"), "--" + getRubyVersion()),
                        element(name("argument"), "-S"),
                        element(name("argument"), bundlePath),
                        element(name("argument"), "install"),
                        element(name("argument"), "--verbose"))),
                        env());
                touchTimestamp();
            } else {
                throw new MojoExecutionException("Invalid rubyVersion: "
                        + getRubyVersion());
            }

        } catch (IOException e) {
            throw new MojoExecutionException("", e);
        }
    }
}
