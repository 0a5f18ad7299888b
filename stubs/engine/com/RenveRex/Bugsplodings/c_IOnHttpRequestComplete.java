package com.RenveRex.Bugsplodings;

/**
 * Stand-in for the engine's HTTP completion listener.
 */
interface c_IOnHttpRequestComplete{
    void p_OnHttpRequestComplete(c_HttpRequest t_req);
}
