Gem::Specification.new do |s|
  s.name = "shout"
  s.version = "1.0.0"
  s.summary = "Sample gem served by stubs/gem-server"
  s.authors = ["velverex"]
  s.files = ["lib/shout.rb"]
  s.add_runtime_dependency "greeting", "~> 1.0"
end
