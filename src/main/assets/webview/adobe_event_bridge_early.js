// Injected when a page starts: reports each touch to the viewer, and whether the page took it.
(function () {
  if (window.dpsTouchReporter) return;
  window.dpsTouchReporter = function (event) {
    var touch = event.changedTouches[0];
    DpsWebView.jsEvent(event.type, Math.round(touch.clientX), Math.round(touch.clientY), 0, 0, event.defaultPrevented);
  };
  ["touchstart", "touchend"].forEach(function (type) {
    window.addEventListener(type, window.dpsTouchReporter, false);
  });
})();
