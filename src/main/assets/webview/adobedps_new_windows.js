// Injected when a page has finished: window.open hands the address to the viewer.
window.open = function (url) {
  DpsWebView.openInNewWindow(String(url));
  return null;
};
