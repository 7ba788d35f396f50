#!/usr/bin/env python3
"""Stand-in for the deep-link server, for tests and the example; not the real service.

python3 stubs/deeplink_server.py [PORT] listens on 127.0.0.1 (port 0 takes a free one) and prints
the port as its first line. It serves CentralizeClient's two calls with links kept in memory:
  POST /api/v1/deeplink/generate               body {type, metadata, page_url, is_force_create}
  POST /api/v1/deeplink/extract?shortUri=LINK  body {metadata key: true, ...}
Every answer has BaseResponse's shape {code, message, data}.
"""
import json
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

links = {}  # token -> {"page_url": ..., "metadata": ...}
made = {}   # (page_url, metadata as JSON) -> token


class Refusal(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        url = urlsplit(self.path)
        try:
            if not self.headers.get("apiKey") or not self.headers.get("secret"):
                raise Refusal(401, "apiKey and secret are required")
            request = json.loads(body or b"{}")
            if url.path == "/api/v1/deeplink/generate":
                data = self.generate(request)
            elif url.path == "/api/v1/deeplink/extract":
                data = self.extract(parse_qs(url.query).get("shortUri", [""])[0], request)
            else:
                raise Refusal(404, "no such call: " + url.path)
            self.answer(200, "ok", data)
        except Refusal as refusal:
            self.answer(refusal.code, str(refusal), None)
        except ValueError as error:
            self.answer(400, "bad request body: %s" % error, None)

    def generate(self, request):
        page_url = request.get("page_url")
        if not page_url:
            raise Refusal(400, "page_url is required")
        metadata = request.get("metadata") or {}
        key = (page_url, json.dumps(metadata, sort_keys=True))
        if request.get("is_force_create") or key not in made:
            made[key] = secrets.token_urlsafe(6)
            links[made[key]] = {"page_url": page_url, "metadata": metadata}
        return {"link": "http://%s/%s" % (self.headers.get("Host"), made[key])}

    def extract(self, short_uri, wanted):
        link = links.get(short_uri.rstrip("/").rsplit("/", 1)[-1])
        if link is None:
            raise Refusal(404, "unknown short link: " + short_uri)
        metadata = link["metadata"]
        if wanted:
            metadata = {key: value for key, value in metadata.items() if wanted.get(key) is True}
        return {"page_url": link["page_url"], "metadata": metadata}

    def answer(self, code, message, data):
        payload = json.dumps({"code": code, "message": message, "data": data}).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
