package app.api;

/** Options a client is set up with; implementations compare by value. */
public interface ClientOptions {}
