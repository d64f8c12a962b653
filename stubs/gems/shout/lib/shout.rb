require "greeting"

module Shout
  def self.hello(name)
    Greeting.hello(name).upcase
  end
end
