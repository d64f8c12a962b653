package org.velverex.gemfile.maven;

import static org.twdata.maven.mojoexecutor.MojoExecutor.*;

import java.io.File;

import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.BuildPluginManager;
import org.apache.maven.project.MavenProject;

/**
 * Basic parameters for Mojo
 *
 */
public abstract class BaseMojo extends AbstractMojo {

    /**
     * The version of the exec-maven-plugin to use for executing the bundler
     * install.
     *
     * @parameter default-value="1.2"
     * @required
     */
    protected String execPluginVersion;

    /**
     * @parameter default-value="${project}"
     * @readonly
     */
    private MavenProject project;

    /**
     * @parameter default-value="${session}"
     *
     * @readonly
     */
    private MavenSession session;

    /**
     * @component
     *
     * @readonly
     */
    private BuildPluginManager pluginManager;

    /**
     * [1.8, 1.9]
     *
     * @parameter default-value="1.9"
     *
     * @required
     */
    private String rubyVersion;

    /**
     * @parameter default-value="${project.build.directory}"
     * @required
     */
    private File buildDirectory;

    /**
     * @parameter default-value="${project.build.directory}/GEMHOME"
     * @required
     */
    private File gemPath;

    protected ExecutionEnvironment env() {
        return executionEnvironment(project, session, pluginManager);
    }

    /**
     * @return the session
     */
    public MavenSession getMavenSession() {
        return session;
    }

    /**
     * @return the pluginManager
     */
    public BuildPluginManager getBuildPluginManager() {
        return pluginManager;
    }

    /**
     * @return the project
     */
    public MavenProject getMavenProject() {
        return project;
    }

    /**
     * @return the execPluginVersion
     */
    public String getExecPluginVersion() {
        return execPluginVersion;
    }

    /**
     * @return the rubyVersion
     */
    public String getRubyVersion() {
        return rubyVersion;
    }

    /**
     * @return the buildDirectory
     */
    public File getBuildDirectory() {
        return buildDirectory;
    }

    /**
     * @return the gemPath
     */
    public File getGemPath() {
        return gemPath;
    }
}
