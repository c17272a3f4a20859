// Injected when a page has finished. On old Android (API 15) the page asks the viewer before it
// scrolls its own content; the viewer fills in VALUE_FROM_JAVA__IS_API_15.
(function () {
  var isApi15 = VALUE_FROM_JAVA__IS_API_15;
  if (!isApi15 || window.dpsScrollCheck) return;
  var last = null;
  window.dpsScrollCheck = function (event) {
    var touch = event.touches[0];
    if (last && !DpsWebView.api15CanScroll(Math.round(touch.clientX), Math.round(touch.clientY),
        Math.round(touch.clientX - last.clientX), Math.round(touch.clientY - last.clientY))) {
      event.preventDefault();
    }
    last = { clientX: touch.clientX, clientY: touch.clientY };
  };
  window.addEventListener("touchmove", window.dpsScrollCheck, false);
  window.addEventListener("touchend", function () { last = null; }, false);
})();
