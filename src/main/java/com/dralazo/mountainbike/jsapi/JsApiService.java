/*
 * Base class for a named service that several mediators can share. activate registers the mediator
 * and runs onActivate as a setup hook only while _active is false; later activations just rebuild
 * getInitJson. Incoming actions go to add or call depending on their action string. sendUpdate
 * pushes an update, under a path prefixed with the service name, to each registered mediator while
 * the service is active.
 */
package com.dralazo.mountainbike.jsapi;

import com.google.common.base.Strings;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public abstract class JsApiService {
    protected boolean _active = false;
    /**
     * The copy-on-write set lets sendUpdate iterate while mediators are added or removed, without
     * ConcurrentModificationException.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

    public abstract String getName();
    protected abstract JSONObject getInitJson();

    public JSONObject onActivate() {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator) {
        _mediators.add(mediator);

        JSONObject init = null;

        if (!_active) {
            _active = true;
            init = onActivate();
        } else {
            init = getInitJson();
        }

        return init;
    }

    /**
     * This method leaves _active unchanged, so a later activate takes the getInitJson branch
     * rather than onActivate.
     */
    public void deactivate(JsApiMediator mediator) {
        _mediators.remove(mediator);
    }

    public void processAction(JsApiAction action) {
        if (action.action.equals("add")) {
            add(action);
        } else if (action.action.equals("call")) {
            call(action);
        } else {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add(JsApiAction action) {

    }

    protected void call(JsApiAction action) {

    }

    protected void sendUpdate(JSONObject json) {
        sendUpdate(json, null);
    }

    protected void sendUpdate(JSONObject json, String path) {
        if (_active) {
            String fullPath = getName();
            // With name libraryService and path folioMap, fullPath is libraryService.folioMap; a
            // null or empty path leaves just the name.
            if (!Strings.isNullOrEmpty(path)) {
                fullPath += "." + path;
            }

            for (JsApiMediator mediator : _mediators) {
                mediator.sendJsonUpdate(json, fullPath);
            }
        }
    }
}
