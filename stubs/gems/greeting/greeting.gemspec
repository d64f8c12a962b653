Gem::Specification.new do |s|
  s.name = "greeting"
  s.version = "1.0.0"
  s.summary = "Sample gem served by stubs/gem-server"
  s.authors = ["velverex"]
  s.files = ["lib/greeting.rb"]
end
