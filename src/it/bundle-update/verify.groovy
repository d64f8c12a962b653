def gemHome = new File(basedir, "target/GEMHOME")
assert new File(gemHome, "bin/bundle").isFile()
def installed = []
gemHome.eachDirRecurse { installed << it.name }
def lock = new File(basedir, "Gemfile.lock").text
["greeting", "shout"].each { name ->
    assert installed.contains(name + "-1.0.0")
    assert lock.contains("    " + name + " (1.0.0)")
}
assert new File(basedir, "target/.rubinator-timestamp").isFile()
def log = new File(basedir, "build.log").text
assert log.count("Running bundle install...") == 1
assert log.count("Skipping bundle install") == 1
